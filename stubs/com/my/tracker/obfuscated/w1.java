// Plain stand-in for the myTracker SDK's internal w1, called from the app's merged lambdas; does nothing.
package com.my.tracker.obfuscated;

public class w1 {
}
