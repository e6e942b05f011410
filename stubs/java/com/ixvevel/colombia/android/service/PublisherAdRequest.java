// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

public class PublisherAdRequest {
    private final AdListener listener;

    private PublisherAdRequest(AdListener listener) { this.listener = listener; }

    public AdListener getListener() { return listener; }

    public static class Builder {
        private final AdListener listener;

        public Builder(long albumId, int position, String section, AdListener listener) { this.listener = listener; }

        public PublisherAdRequest build() { return new PublisherAdRequest(listener); }
    }
}
