// Plain stand-in for the Chartboost ads SDK's internal v1$a, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.impl;

public class v1$a {
    public static void a(v1$a target, android.content.Context context, com.chartboost.sdk.internal.Model.a model, String value) {}
}
