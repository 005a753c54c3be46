// Plain stand-in for the AppMetrica SDK's internal rg, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.impl;

public class rg {
    public static void a(sg_2 target, Cg value) {}
}
