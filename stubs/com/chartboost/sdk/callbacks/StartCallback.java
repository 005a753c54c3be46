// Plain stand-in for the Chartboost ads SDK's internal StartCallback, called from the app's merged lambdas; does nothing.
package com.chartboost.sdk.callbacks;

public interface StartCallback {
}
