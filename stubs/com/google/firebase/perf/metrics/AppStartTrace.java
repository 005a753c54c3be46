// Plain stand-in for Firebase Performance Monitoring's internal AppStartTrace, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public static com.google.firebase.perf.util.Timer x;
    public com.google.firebase.perf.transport.TransportManager c;
    public com.google.firebase.perf.util.Timer j;
    public com.google.firebase.perf.util.Timer k;
    /** Draw passes seen by the first activity's view tree (AppStartDrawListener counts them). */
    public int u;
}
