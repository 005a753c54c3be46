// Plain stand-in for the AppLovin ads SDK's internal o, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk;

public class o {
    public void a(String tag, String message) {}
}
