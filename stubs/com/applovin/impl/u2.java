// Plain stand-in for the AppLovin ads SDK's internal u2, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class u2 {
    public static Object u(com.applovin.impl.y4 value) { return null; }
    public static Object v(com.applovin.impl.y4 value) { return null; }
    public static Object w(com.applovin.impl.y4 value) { return null; }
    public static Object x(com.applovin.impl.y4 value) { return null; }
    public static Object z(com.applovin.impl.y4 value) { return null; }
}
