// Plain stand-in for the AppLovin ads SDK's internal f, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class f {
    public static void a(f target, f.b ad, String first, String second) {}

    public static class b {
    }
}
