// Plain stand-in for the maticoo ads SDK's internal O0, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public class O0 {
    public static l b(android.os.Bundle bundle) { return null; }
}
