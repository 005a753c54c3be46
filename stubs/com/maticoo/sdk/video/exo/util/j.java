// Plain stand-in for the maticoo ads SDK's internal j, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.util;

public interface j {
    void a(Object value);
}
