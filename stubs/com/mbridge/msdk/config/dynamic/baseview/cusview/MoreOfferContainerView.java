// Plain stand-in for the Mintegral (mbridge) ads SDK's internal MoreOfferContainerView, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

public class MoreOfferContainerView {
    public static void c(MoreOfferContainerView target, android.view.View view) {}
}
