// Plain stand-in for the OneSignal push SDK's internal a, called from the app's merged lambdas; does nothing.
package com.onesignal;

public class a {
    public android.app.Activity b;
    public static final java.util.Map<String, Object> e = new java.util.HashMap<>();
    public static final java.util.Map<String, Object> f = new java.util.HashMap<>();
}
