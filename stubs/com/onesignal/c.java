// Plain stand-in for the OneSignal push SDK's internal c (its remote parameters request): no server here, so the request never answers.
package com.onesignal;

public class c {
    /** How many times the Android parameters were asked for again. */
    public static int b;

    /** Asks the server for the app's Android parameters: there is none, so the callback is never called. */
    public static void c(String appId, String userId, unnamed.ParamsCallback callback) {
    }
}
