// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal b, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.mediation.unityads;

public class b {
    public static void a(b target) {}
}
