/*
 * Shared constants: four separate expressions that each hold 0L, and four ValueValidator instances
 * built with 21 through 24.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object DefaultExpressions2 {

    @JvmField val zeroExpression1: Expression<Long> = Expression.constant(0L)
    @JvmField val zeroExpression2: Expression<Long> = Expression.constant(0L)
    @JvmField val zeroExpression3: Expression<Long> = Expression.constant(0L)
    @JvmField val zeroExpression4: Expression<Long> = Expression.constant(0L)

    @JvmField val validator21 = ValueValidator(21)

    @JvmField val validator22 = ValueValidator(22)

    @JvmField val validator23 = ValueValidator(23)

    @JvmField val validator24 = ValueValidator(24)
}
