// Plain stand-in for Firebase Performance Monitoring's internal GaugeManager, called from the app's merged lambdas; does nothing.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    public static GaugeManager getInstance() { return new GaugeManager(); }
}
