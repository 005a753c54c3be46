// Plain stand-in for the maticoo ads SDK's internal A0, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public interface A0 {
    void onRenderedFirstFrame();
}
