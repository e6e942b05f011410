// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.internal;

public class ColombiaException extends Exception {
    public ColombiaException(String message) { super(message); }
}
