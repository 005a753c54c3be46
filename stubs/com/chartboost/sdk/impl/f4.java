// Plain stand-in for the Chartboost ads SDK's internal f4, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.impl;

public class f4 {
    public static void b(String tag, String message) {}
}
