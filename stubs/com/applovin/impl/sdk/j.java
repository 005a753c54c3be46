// Plain stand-in for the AppLovin ads SDK's internal j, called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk;

public class j {
}
