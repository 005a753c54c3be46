// Plain stand-in for the AppLovin ads SDK's internal MaxAdapter, called from the app's merged lambdas; does nothing.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    interface OnCompletionListener {}
}
