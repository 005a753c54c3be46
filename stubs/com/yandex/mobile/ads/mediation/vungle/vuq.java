// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal vuq, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.mediation.vungle;

public class vuq {
    public static android.view.View a(android.content.Context context) { return null; }
}
