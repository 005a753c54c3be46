// Plain stand-in for the AppLovin ads SDK's internal y4, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class y4 {
}
