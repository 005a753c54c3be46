// Plain stand-in for the InMobi ads SDK's internal InMobiSdk, called from the app's merged lambdas; does nothing.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void a(android.content.Context context, SdkInitializationListener listener, String accountId, org.json.JSONObject consent) {}
}
