// Plain stand-in for the Mintegral (mbridge) ads SDK's internal f, called from the app's merged lambdas; does nothing.
package com.mbridge.msdk.tracker;

public interface f {
    boolean a(e metrics);
}
