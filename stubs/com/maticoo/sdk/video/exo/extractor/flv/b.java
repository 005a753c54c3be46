// Plain stand-in for the maticoo ads SDK's internal b, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.extractor.flv;

public class b {
    public static com.maticoo.sdk.video.exo.extractor.q[] b() { return new com.maticoo.sdk.video.exo.extractor.q[0]; }
}
