// Plain stand-in for DivKit's internal DivActionBinder, called from the app's merged lambdas; does nothing.
package com.yandex.div.core.view2.divs;

public class DivActionBinder {
    public static void a(com.yandex.div.json.expressions.Expression<?> expression, com.yandex.div.core.view2.BindingContext context, android.view.View view) {}
}
