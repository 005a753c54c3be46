// Plain stand-in for the Tapjoy ads SDK's internal TJCorePlacement, called from the app's merged lambdas; does nothing.
package com.tapjoy;

public class TJCorePlacement {
    public void b() {}
}
