// Plain stand-in for the OneSignal push SDK's internal o, called from the app's merged lambdas; does nothing.
package com.onesignal;

public interface o {
}
