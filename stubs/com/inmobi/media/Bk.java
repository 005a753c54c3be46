// Plain stand-in for the InMobi ads SDK's internal Bk, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Bk {
    public static void a(Sk target, android.graphics.Bitmap bitmap) {}
}
