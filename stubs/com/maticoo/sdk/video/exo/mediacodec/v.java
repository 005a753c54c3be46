// Plain stand-in for the maticoo ads SDK's internal v, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.mediacodec;

public interface v {
    java.util.List a(String s, boolean b, boolean b2) throws y;
}
