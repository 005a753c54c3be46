// Plain stand-in for Firebase Performance Monitoring's internal TraceMetric, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.v1;

public class TraceMetric {
    public static class Builder {
    public TraceMetric build() { return new TraceMetric(); }
    }
}
