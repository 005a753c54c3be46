// Plain stand-in for the maticoo ads SDK's internal D, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.mediacodec;

public class D {
    public static java.util.List a(String s, boolean b, boolean b2) throws y { return java.util.Collections.emptyList(); }
}
