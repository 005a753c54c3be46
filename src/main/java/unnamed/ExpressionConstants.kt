/*
 * Holds process-wide shared values: one constant DivKit expression and two RangeValidator
 * instances, created once when the object is first used.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

internal object ExpressionConstants {

    @JvmField
    val placeholderExpression = Expression.constant("_")
    @JvmField
    val leftConverter = RangeValidator(11)
    @JvmField
    val rightConverter = RangeValidator(12)
}
