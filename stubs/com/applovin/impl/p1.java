// Plain stand-in for the AppLovin ads SDK's internal p1, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class p1 {
    public static void a(p1 target, String value) {}
}
