// Plain stand-in for the AppLovin ads SDK's internal Util, called from the app's merged lambdas; does nothing.
package com.applovin.shadow.okhttp3.internal;

public class Util {
    public static com.applovin.shadow.okhttp3.EventListener a(com.applovin.shadow.okhttp3.EventListener listener, com.applovin.shadow.okhttp3.Call call) { return listener; }
}
