// Plain stand-in for the InMobi ads SDK's internal q8, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class q8 {
    public static void a(Object value, q8 target) {}
}
