/*
 * Shared constant Boolean expressions built once with Expression.constant; falseExpression and
 * falseExpressionB both hold false.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object ExpressionDefaults {
    val falseExpression: Expression<Boolean> = Expression.constant(false)

    val falseExpressionB: Expression<Boolean> = Expression.constant(false)

    val trueExpression: Expression<Boolean> = Expression.constant(true)
}
