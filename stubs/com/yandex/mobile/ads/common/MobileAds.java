// Stand-in for the Yandex Mobile Ads SDK (no network): no ad ever loads; the SDK's debug panel has nothing to show.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void showDebugPanel(Context context) {
        Log.i("MobileAds", "debug panel: no ad network in this build");
    }
}
