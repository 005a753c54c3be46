// Plain stand-in for the Chartboost ads SDK's internal Ad, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.ads;

public interface Ad {
}
