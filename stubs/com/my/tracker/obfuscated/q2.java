// Plain stand-in for the myTracker SDK's internal q2, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class q2 {
}
