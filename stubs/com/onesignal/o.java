// Plain stand-in for the OneSignal push SDK's internal o, called from the app's merged lambdas; does nothing.
package com.onesignal;

public interface o {
    /** Evaluates the in-app messages again once their redisplay data is loaded: there are none here. */
    default void r() {
    }
}
