// Plain stand-in for the AppLovin ads SDK's internal r1, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class r1 {
    public static void e(r1 target, String first, String second, Throwable error) {}
}
