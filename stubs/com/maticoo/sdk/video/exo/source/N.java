// Plain stand-in for the maticoo ads SDK's internal N, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.source;

public class N {
    public static void a(M value) {}
}
