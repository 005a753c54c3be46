// Stand-in for the advertising id client (play-services-ads-identifier, no network): the shape of its answer, and a
// look-up that fails as the client does on a device without Google Play services; nothing here reads an id.
package com.google.android.gms.ads.identifier;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** There is no Google Play services provider here, so the look-up always fails. */
    public static Info getAdvertisingIdInfo(android.content.Context context) throws java.io.IOException {
        throw new java.io.IOException("Google Play services is not available");
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
