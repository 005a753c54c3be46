// Plain stand-in for the AppLovin ads SDK's internal j, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class j {
    public static void a(j target, b value, String first, String second) {}
    public static class b {}
}
