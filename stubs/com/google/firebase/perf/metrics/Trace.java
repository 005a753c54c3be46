// Plain stand-in for Firebase Performance Monitoring's internal Trace, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    public Trace(String name, Object transportManager, Object clock, Object appStateMonitor, com.google.firebase.perf.session.gauges.GaugeManager gaugeManager) {}
    public void start() {}
    public void stop() {}
}
