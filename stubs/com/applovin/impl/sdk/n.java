// Plain stand-in for the AppLovin ads SDK's internal n, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk;

public class n {
    public void a(String tag, String message) {}
}
