// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import java.util.Collections;
import java.util.List;

public class ItemResponse {
    public List<Item> getPaidItems() { return Collections.emptyList(); }

    public List<Item> getOrganicItems() { return Collections.emptyList(); }

    public boolean isCarousel() { return false; }
}
