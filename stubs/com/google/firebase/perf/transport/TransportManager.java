// Plain stand-in for Firebase Performance Monitoring's internal TransportManager, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.transport;

public class TransportManager {
    public void c(com.google.firebase.perf.v1.TraceMetric metric, com.google.firebase.perf.v1.ApplicationProcessState state) {}
}
