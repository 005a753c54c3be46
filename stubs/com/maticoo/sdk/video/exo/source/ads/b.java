// Plain stand-in for the maticoo ads SDK's internal b, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.source.ads;

public class b {
    public static com.maticoo.sdk.video.exo.l a(android.os.Bundle bundle) { return null; }
}
