// Plain stand-in for the Chartboost ads SDK's internal g2, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.impl;

public class g2 {
    public static void a(g2 target, String first, String second, com.chartboost.sdk.callbacks.StartCallback callback) {}
}
