// Plain stand-in for the AppMetrica SDK's internal F0, called from the app's merged lambdas; does nothing.
package io.appmetrica.analytics.impl;

public class F0 {
    public static void a(F0 target, String first, String second, String third) {}
}
