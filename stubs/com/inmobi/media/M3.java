// Plain stand-in for the InMobi ads SDK's internal M3, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class M3 {
    public static void a(M3 target, android.view.View view) {}
}
