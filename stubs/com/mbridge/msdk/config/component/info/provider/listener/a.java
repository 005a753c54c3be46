// Plain stand-in for the Mintegral (mbridge) ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.config.component.info.provider.listener;

public interface a {
    void a(java.util.Map defaultParams);
}
