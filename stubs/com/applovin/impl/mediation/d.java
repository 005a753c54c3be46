// Plain stand-in for the AppLovin ads SDK's internal d, called from the app's merged lambdas; does nothing.
package com.applovin.impl.mediation;

public class d {
    public static class b {
    }
}
