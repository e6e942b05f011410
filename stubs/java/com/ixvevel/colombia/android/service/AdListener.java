// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

public abstract class AdListener {
    public abstract void onItemLoaded(ColombiaAdRequest request, ItemResponse response);

    public abstract boolean onItemClick(Item item);

    public void onItemRequestFailed(ColombiaAdRequest request, Exception e) { }
}
