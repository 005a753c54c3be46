// Plain stand-in for the AppMetrica SDK's internal sg_2, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.impl;

public class sg_2 {
    public static void b(Cg value, Throwable error) {}
}
