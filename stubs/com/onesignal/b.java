// Plain stand-in for the OneSignal push SDK's internal b, called from the app's merged lambdas; does nothing.
package com.onesignal;

public class b {
    public static a c;
}
