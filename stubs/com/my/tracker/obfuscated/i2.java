// Plain stand-in for the myTracker SDK's internal i2, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class i2 {
    public void a(Boolean value) {}
    public void b(Boolean value) {}
    public void a(b3 value) {}
    public void b(b3 value) {}
}
