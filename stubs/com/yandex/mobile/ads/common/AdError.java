// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; an error while showing an ad.
package com.yandex.mobile.ads.common;

public final class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdError{description=" + description + "}";
    }
}
