// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; the SDK's debug panel has nothing to show.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up without an ad network: the listener hears of it on the main thread, as from the SDK. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }

    public static void showDebugPanel(Context context) {
        Log.i("MobileAds", "debug panel: no ad network in this build");
    }
}
