// Plain stand-in for the AppLovin ads SDK's internal e1, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class e1 {
    public static void e(e1 target, android.view.View view, android.widget.FrameLayout frame) {}
}
