// Plain stand-in for the InMobi ads SDK's internal A1, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class A1 {
    public static void a(A1 target, yl argument) {}
}
