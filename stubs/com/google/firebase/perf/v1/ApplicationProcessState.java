// Plain stand-in for Firebase Performance Monitoring's internal ApplicationProcessState, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND_BACKGROUND
}
