// Plain stand-in for the Unity Ads SDK's internal BiddingSignals, called from the app's merged lambdas; does nothing.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
