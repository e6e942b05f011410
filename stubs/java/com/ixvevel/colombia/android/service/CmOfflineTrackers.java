// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

public class CmOfflineTrackers {
}
