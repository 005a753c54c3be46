// Plain stand-in for the Yandex Mobile Ads mediation adapters's internal IntegrationInspectorActivity, called from the app's merged lambdas; does nothing.
package com.yandex.mobile.ads.features.debugpanel.ui;

public class IntegrationInspectorActivity {
    public static void i(IntegrationInspectorActivity target, android.view.View view) {}
}
