// Plain stand-in for the AppLovin ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.applovin.impl.adview;

public class a {
}
