// Plain stand-in for the maticoo ads SDK's internal e, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.analytics;

public class e {
    public e(com.maticoo.sdk.video.exo.util.f source) {}
    public static void a(a analytics, boolean flag, c listener) {}
    public static void b(a analytics, boolean flag, c listener) {}
    public static void c(a analytics, boolean flag, c listener) {}
}
