// Plain stand-in for the maticoo ads SDK's internal Z0, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.guava;

public interface Z0 {
    Object get();
}
