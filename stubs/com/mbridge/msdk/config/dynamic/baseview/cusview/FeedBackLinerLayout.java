// Plain stand-in for the Mintegral (mbridge) ads SDK's internal FeedBackLinerLayout, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

public class FeedBackLinerLayout {
    public static void b(FeedBackLinerLayout target, android.widget.RadioButton button, android.view.View view) {}
}
