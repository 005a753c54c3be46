// Plain stand-in for the AppLovin ads SDK's internal q0, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class q0 {
    public static void a(q0 target, android.app.Activity activity) {}
    public static void e(q0 target, android.net.Uri uri, android.content.DialogInterface dialog, int which) {}
}
