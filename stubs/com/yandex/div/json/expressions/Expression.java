// Plain stand-in for DivKit's internal Expression, called from the app's merged lambdas; does nothing.
package com.yandex.div.json.expressions;

public class Expression <T> {
}
