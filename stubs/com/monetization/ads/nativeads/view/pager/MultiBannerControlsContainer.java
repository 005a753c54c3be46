// Plain stand-in for the Yandex Mobile Ads SDK's internal MultiBannerControlsContainer, called from the app's merged lambdas; does nothing.
package com.monetization.ads.nativeads.view.pager;

public class MultiBannerControlsContainer {
    public static void b(MultiBannerControlsContainer target, android.view.View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {}
}
