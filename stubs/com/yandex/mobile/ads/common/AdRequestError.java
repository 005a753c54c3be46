// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; the error every load ends with.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

public final class AdRequestError {
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /** Answers a load request on the main thread, as the SDK does: here always with "no fill". */
    public static void failLater(java.util.function.Consumer<AdRequestError> listener) {
        AdRequestError error = new AdRequestError(NO_FILL, "No ads: this build has no ad network");
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(error));
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description=" + description + "}";
    }
}
