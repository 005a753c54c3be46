// Plain stand-in for the InMobi ads SDK's internal Y1, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Y1 {
    public static void a(Y1 target) {}
}
