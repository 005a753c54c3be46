// Plain stand-in for the Tapjoy ads SDK's internal TJOfferwallDiscoverView, called from the app's merged lambdas; does nothing.
package com.tapjoy;

public class TJOfferwallDiscoverView {
    public void a() {}
}
