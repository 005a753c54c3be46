// Plain stand-in for the AppLovin ads SDK's internal MaxAdFormat, called from the app's merged lambdas; does nothing.
package com.applovin.mediation;

public class MaxAdFormat {
}
