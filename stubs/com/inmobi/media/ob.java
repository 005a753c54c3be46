// Plain stand-in for the InMobi ads SDK's internal ob, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class ob {
    public static void a(kotlin.jvm.functions.Function1 callback, nb value) {}
}
