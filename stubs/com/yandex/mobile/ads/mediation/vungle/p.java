// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal p, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.mediation.vungle;

public interface p {
}
