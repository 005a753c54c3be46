// Plain stand-in for the maticoo ads SDK's internal AbstractAdsManager, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.core;

public class AbstractAdsManager {
    public static void a(AbstractAdsManager target, android.view.View view) {}
}
