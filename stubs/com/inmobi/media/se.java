// Plain stand-in for the InMobi ads SDK's internal se, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class se {
    public static void a(se target, Object value) {}
}
