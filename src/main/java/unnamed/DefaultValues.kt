/*
 * Holds shared constants: a ValueValidator2 built from 3 and constant-false expression.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object DefaultValues {
    val defaultSpec = ValueValidator2(3)

    @JvmField
	val defaultFalse = Expression.constant(false)
}
