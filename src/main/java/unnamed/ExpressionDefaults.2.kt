/*
 * Holds one shared Boolean expression that is always false, built once when the companion
 * initializes.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class ExpressionDefaults {
    companion object {
        @kotlin.jvm.JvmField
        val falseExpression: com.yandex.div.json.expressions.Expression<Boolean>
        init  {
            this.falseExpression = Expression.constant(false);
        }
    }
}
