// Plain stand-in for the maticoo ads SDK's internal N, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.extractor.ts;

public class N {
    public static com.maticoo.sdk.video.exo.extractor.q[] b() { return new com.maticoo.sdk.video.exo.extractor.q[0]; }
}
