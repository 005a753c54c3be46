// Plain stand-in for the Unity Ads SDK's internal BiddingBaseManager, called from the app's merged lambdas; does nothing.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager target, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {}
    public static void b(BiddingBaseManager target, String value) {}
}
