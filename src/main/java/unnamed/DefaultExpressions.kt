/*
 * Shares a constant false Expression and a RangeValidator constructed with 10.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

val FALSE_EXPRESSION = Expression.constant(false)

val RANGE_VALIDATOR = RangeValidator(10)
