// Plain stand-in for the Chartboost ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.impl;

public class a {
    public static void a(a target) {}

    public static void a(com.chartboost.sdk.ads.Ad ad, a target, String location, kotlin.jvm.internal.Ref.ObjectRef<?> error) {}
}
