// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal acm, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.mediation.appnext;

public interface acm {
    android.view.View a(android.content.Context context);
}
