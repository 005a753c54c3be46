// Plain stand-in for the myTracker SDK's internal y2, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class y2 {
}
