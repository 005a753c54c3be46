// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; a request carries no settings.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
