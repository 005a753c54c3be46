// Plain stand-in for the maticoo ads SDK's internal T, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.guava;

public interface T {
    Object a_6(Object input);
}
