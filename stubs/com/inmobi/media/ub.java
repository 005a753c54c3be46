// Plain stand-in for the InMobi ads SDK's internal ub, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class ub {
    public static void a(com.android.billingclient.api.BillingResult result, java.util.List list) {}
    public static void b(com.android.billingclient.api.BillingResult result, java.util.List list) {}
}
