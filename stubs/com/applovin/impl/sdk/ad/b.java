// Plain stand-in for the AppLovin ads SDK's internal b, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk.ad;

public class b {
    public static Object O(com.applovin.impl.y4 value) { return null; }
    public static Object J(com.applovin.impl.y4 value) { return null; }
}
