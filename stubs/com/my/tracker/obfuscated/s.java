// Plain stand-in for the myTracker SDK's internal s, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public interface s {
    void a(Object value);
}
