// Plain stand-in for the AppLovin MAX SDK's internal MaxAdListener, called from the app's merged lambdas; does nothing.
package com.applovin.mediation;

public interface MaxAdListener {
}
