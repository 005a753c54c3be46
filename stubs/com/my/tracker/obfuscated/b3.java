// Plain stand-in for the myTracker SDK's internal b3, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class b3 {
}
