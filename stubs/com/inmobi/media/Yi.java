// Plain stand-in for the InMobi ads SDK's internal Yi, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Yi {
    public static void a(Yi target, byte[] data, com.inmobi.ads.WatermarkData watermark) {}
}
