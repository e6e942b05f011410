// Stand-in for Firebase Dynamic Links, whose service is shut down: builds the link from the given
// parameters on the given domain prefix, and reads the deep link back from an incoming intent.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Only the link, the domain prefix and the Android and iOS parameters can be set. The SDK's
     * builder also takes further parameter groups, such as social meta tags and analytics, which
     * have no setters here.
     */
    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters android;
        private IosParameters ios;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.android = parameters;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            this.ios = parameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (link == null || domainUriPrefix == null) throw new IllegalArgumentException("link and domain prefix are required");
            Uri.Builder b = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", link.toString());
            if (android != null) {
                b.appendQueryParameter("apn", android.packageName);
                if (android.minimumVersion != null) b.appendQueryParameter("amv", String.valueOf(android.minimumVersion));
                if (android.fallbackUrl != null) b.appendQueryParameter("afl", android.fallbackUrl.toString());
            }
            if (ios != null) {
                b.appendQueryParameter("ibi", ios.bundleId);
                if (ios.appStoreId != null) b.appendQueryParameter("isi", ios.appStoreId);
                if (ios.fallbackUrl != null) b.appendQueryParameter("ifl", ios.fallbackUrl.toString());
                if (ios.minimumVersion != null) b.appendQueryParameter("imv", ios.minimumVersion);
            }
            return new DynamicLink(b.build());
        }

        /** No link service answers here, so the short link is the full link built on the domain prefix. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                Uri uri = buildDynamicLink().getUri();
                return Tasks.forResult(() -> uri);
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final Integer minimumVersion;
        final Uri fallbackUrl;

        private AndroidParameters(Builder b) {
            packageName = b.packageName;
            minimumVersion = b.minimumVersion;
            fallbackUrl = b.fallbackUrl;
        }

        /**
         * Only the constructor that takes a package name exists here. The SDK also offers one
         * without arguments, which uses the calling app's package name.
         */
        public static final class Builder {
            private final String packageName;
            private Integer minimumVersion;
            private Uri fallbackUrl;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int version) {
                minimumVersion = version;
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                fallbackUrl = url;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(this);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;
        final Uri fallbackUrl;
        final String minimumVersion;

        private IosParameters(Builder b) {
            bundleId = b.bundleId;
            appStoreId = b.appStoreId;
            fallbackUrl = b.fallbackUrl;
            minimumVersion = b.minimumVersion;
        }

        public static final class Builder {
            private final String bundleId;
            private String appStoreId;
            private Uri fallbackUrl;
            private String minimumVersion;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String id) {
                appStoreId = id;
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                fallbackUrl = url;
                return this;
            }

            public Builder setMinimumVersion(String version) {
                minimumVersion = version;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(this);
            }
        }
    }
}
