/*
 * Holds shared default values as static fields that are each assigned once when the object is
 * initialized. They include constant expressions that always evaluate to one fixed value,
 * pre-built template and settings objects, type helpers that pair an enum choice with a ql4
 * validator, and six xl4 instances.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object DivDefaults {
    @JvmField
    val a: Expression<Int> = Expression.Companion.constant(16768096)

    @JvmField
    val b: Expression<Double> = Expression.Companion.constant(1.3)

    @JvmField
    val c: Expression<Double> = Expression.Companion.constant(1.0)

    @JvmField
    val d: Expression<qm4> = Expression.Companion.constant(qm4.SCALE)

    @JvmField
    val e: EdgeInsetsTemplate = EdgeInsetsTemplate(xb5(null, null, null))

    @JvmField
    val f: Expression<Int> = Expression.Companion.constant(865180853)

    @JvmField
    val g: Expression<Double> = Expression.Companion.constant(0.5)

    @JvmField
    val h: vy4 = vy4(gx4(null, gx4.g, gx4.h, gx4.i, null))

    @JvmField
    val i: ik4 = ik4(Expression.Companion.constant(15L))

    @JvmField
    val j: Expression<rb5> = Expression.Companion.constant(rb5.VISIBLE)

    @JvmField
    val k: SizeTemplate = SizeTemplate(yq4(null, null, null))

    /**
     * l and m build their helpers from the enum's values passed through ArrayUtils.x, while n and
     * o start from a single default constant.
     */
    @JvmField
    val l: TypeHelper<ContentAlignmentHorizontal> = TypeHelper.Companion.from(ArrayUtils.x(ContentAlignmentHorizontal.values()), ql4.B)

    @JvmField
    val m: TypeHelper<ContentAlignmentVertical> = TypeHelper.Companion.from(ArrayUtils.x(ContentAlignmentVertical.values()), ql4.C)

    @JvmField
    val n: TypeHelper<qm4> = TypeHelper.Companion.from(qm4.SCALE, ql4.D)

    @JvmField
    val o: TypeHelper<rb5> = TypeHelper.Companion.from(rb5.VISIBLE, ql4.E)

    /**
     * p through u differ only in their xl4 argument, which runs from 7 to 12.
     */
    @JvmField
    val p: xl4 = xl4(7)

    @JvmField
    val q: xl4 = xl4(8)

    @JvmField
    val r: xl4 = xl4(9)

    @JvmField
    val s: xl4 = xl4(10)

    @JvmField
    val t: xl4 = xl4(11)

    @JvmField
    val u: xl4 = xl4(12)

}
