// Plain stand-in for DivKit's internal ReleaseManager, called from the app's merged lambdas; does nothing.
package com.yandex.div.core.view2;

public class ReleaseManager {
    public static void a(ReleaseManager target, Object source, Object event) {}
}
