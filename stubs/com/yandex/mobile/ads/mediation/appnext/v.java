// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal v, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.mediation.appnext;

public class v {
    public static android.view.View a(android.content.Context context) { return null; }
}
