// Plain stand-in for the AppLovin ads SDK's internal h, called from the app's merged lambdas; does nothing.
package com.applovin.impl.mediation;

public class h {
    public static void o(h target, com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener listener, com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters parameters, android.app.Activity activity) {}
    public static void i(h target, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters parameters, com.applovin.mediation.MaxAdFormat format, android.app.Activity activity) {}
}
