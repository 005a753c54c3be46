// Plain stand-in for the maticoo ads SDK's internal q, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.audio;

public interface q {
    void a(l event);
}
