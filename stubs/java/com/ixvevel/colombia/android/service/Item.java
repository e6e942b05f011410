// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

public interface Item {
    ColombiaAdManager.ITEM_TYPE getItemType();
    String getCtaText();
    String getTitle();
    String getBrandText();
    String getAdAttributionText();
    String getImageUrl();
    boolean isOffline();
    String getOfflineUID();
}
