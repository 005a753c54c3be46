// Plain stand-in for the InMobi ads SDK's internal W9, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class W9 {
    public static void a(W9 target) {}
}
