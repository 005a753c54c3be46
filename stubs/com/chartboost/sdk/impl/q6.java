// Plain stand-in for the Chartboost ads SDK's internal q6, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.impl;

public class q6 {
    public static void a(com.chartboost.sdk.callbacks.StartCallback callback, com.chartboost.sdk.events.StartError error) {}
}
