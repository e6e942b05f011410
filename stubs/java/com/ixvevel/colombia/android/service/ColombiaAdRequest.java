// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import java.util.ArrayList;
import java.util.List;

public class ColombiaAdRequest {
    private final List<PublisherAdRequest> requests;

    private ColombiaAdRequest(List<PublisherAdRequest> requests) { this.requests = requests; }

    public List<PublisherAdRequest> getRequests() { return requests; }

    public static class Builder {
        private final List<PublisherAdRequest> requests = new ArrayList<>();

        public Builder(ColombiaAdManager manager) { }

        public Builder addRequest(PublisherAdRequest request) { requests.add(request); return this; }

        public Builder addReferer(String referer) { return this; }

        public ColombiaAdRequest build() { return new ColombiaAdRequest(new ArrayList<>(requests)); }
    }
}
