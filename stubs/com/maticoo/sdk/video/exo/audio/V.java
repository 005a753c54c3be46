// Plain stand-in for the maticoo ads SDK's internal V, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.audio;

public class V {
    public void a(l event) {}
}
