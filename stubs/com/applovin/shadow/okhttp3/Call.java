// Plain stand-in for the AppLovin ads SDK's internal Call, called from the app's merged lambdas; does nothing.
package com.applovin.shadow.okhttp3;

public class Call {
}
