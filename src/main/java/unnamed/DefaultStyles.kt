/*
 * Holds shared defaults: pivots at constant 0.5 on both axes, a FARTHEST_CORNER gradient value,
 * and ks4 values built from 17 and 18.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object DefaultStyles {
    val defaultPivotX = nv4(rw4(Expression.constant(0.5)))
    val defaultPivotY = nv4(rw4(Expression.constant(0.5)))
    val defaultGradient = jw4(xw4(Expression.constant(ww4.FARTHEST_CORNER)))

    val defaultCountA = ks4(17)

    val defaultCountB = ks4(18)
}
