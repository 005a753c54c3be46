// Plain stand-in for Firebase Performance Monitoring's internal Timer, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.util;

public class Timer {
}
