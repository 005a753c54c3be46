// Plain stand-in for the maticoo ads SDK's internal R0, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public class R0 {
    public static l a(android.os.Bundle bundle) { return null; }
}
