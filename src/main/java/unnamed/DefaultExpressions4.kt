/*
 * Creates shared defaults once, when the object initializes: constant expressions, a transition, a
 * type helper built from every u75 value, and a validator.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

internal object DefaultExpressions4 {
    val alwaysTrue: Expression<Boolean> = Expression.constant(true)
    val defaultDuration: Expression<Long> = Expression.constant(5000L)
    val defaultTransition: a85 = a85(g85())
    val typeHelper = TypeHelper.Companion.from(d60.x(u75.values()), o55.v)
    val validator: p75 = p75(2)
}
