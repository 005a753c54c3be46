// Plain stand-in for the AppLovin ads SDK's internal MaxFullscreenAdImpl, called from the app's merged lambdas; does nothing.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void j(MaxFullscreenAdImpl target, android.app.Activity activity, android.content.Context context, com.applovin.impl.mediation.d.b ad) {}

    public static void c(MaxFullscreenAdImpl target, String placement, String customData, android.app.Activity activity) {}
}
