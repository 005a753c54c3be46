// Plain stand-in for the AppLovin ads SDK's internal MaxAdapterResponseParameters, called from the app's merged lambdas; does nothing.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
