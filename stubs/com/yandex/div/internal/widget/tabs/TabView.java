// Plain stand-in for DivKit's internal TabView, called from the app's merged lambdas; does nothing.
package com.yandex.div.internal.widget.tabs;

public class TabView {
    public static void c(android.view.View view) {}
}
