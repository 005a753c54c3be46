// Plain stand-in for DivKit's internal VariableMonitorView, called from the app's merged lambdas; does nothing.
package com.yandex.div.core.view2.errors;

public class VariableMonitorView {
    public static void a(VariableMonitorView target) {}
}
