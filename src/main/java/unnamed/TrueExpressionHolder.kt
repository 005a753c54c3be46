/*
 * Keeps one constant boolean expression in the companion of an abstract class.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

/** Общее выражение-константа со значением true. */
abstract class TrueExpressionHolder {
        companion object {
            @JvmField
            val trueExpression: Expression<Boolean> = Expression.constant(true)
        }
}
