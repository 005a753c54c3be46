// Plain stand-in for the InMobi ads SDK's internal D8, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class D8 {
    public static void a(D8 target, d8 payload, android.view.View view) {}
}
