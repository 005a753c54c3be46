// Plain stand-in for the maticoo ads SDK's internal x, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.drm;

public interface x {
    void a();
    static void b() {}
}
