// Plain stand-in for the InMobi ads SDK's internal SdkInitializationListener, called from the app's merged lambdas; does nothing.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
