// Plain stand-in for DivKit's internal BindingContext, called from the app's merged lambdas; does nothing.
package com.yandex.div.core.view2;

public class BindingContext {
}
