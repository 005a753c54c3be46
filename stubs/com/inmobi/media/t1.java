// Plain stand-in for the InMobi ads SDK's internal t1, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class t1 {
    public static void b(k target, String value) {}
}
