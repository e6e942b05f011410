// Stand-in for Firebase Dynamic Links, whose service is shut down: builds the link from the given
// parameters on the given domain prefix, and reads the deep link back from an incoming intent.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
