// Plain stand-in for the maticoo ads SDK's internal O, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public class O {
    public static l b(android.os.Bundle bundle) { return null; }
}
