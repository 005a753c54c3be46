// Plain stand-in for the myTracker SDK's internal e0, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class e0 {
}
