// Plain stand-in for the AppLovin ads SDK's internal MediationServiceImpl, called from the app's merged lambdas; does nothing.
package com.applovin.impl.mediation;

public class MediationServiceImpl {
    public static void b(MediationServiceImpl target, com.applovin.impl.w2 ad, Long delay, com.applovin.mediation.MaxAdListener listener) {}
}
