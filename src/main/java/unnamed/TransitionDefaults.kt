/*
 * Holds shared default values and validators for transition and layout properties, built once as
 * constants and exposed as static fields.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object TransitionDefaults {

    /**
     * Default fade: constant expressions of 100, 0.6, the FADE animation type and 1.0, in the
     * spec's argument order.
     */
    @JvmField
    val defaultFadeTransition = FadeTransitionSpec(
        Expression.constant(100L),
        Expression.constant(0.6),
        Expression.constant(AnimationType.FADE),
        Expression.constant(1.0),
    )

    @JvmField
    val fullAlpha: Expression<Double> = Expression.constant(1.0)

    @JvmField
    val defaultTrue: Expression<Boolean> = Expression.constant(true)

    @JvmField
    val centerAlignmentHorizontal: Expression<ContentAlignmentHorizontal> = Expression.constant(ContentAlignmentHorizontal.CENTER)

    @JvmField
    val centerAlignmentVertical: Expression<ContentAlignmentVertical> = Expression.constant(ContentAlignmentVertical.CENTER)

    /**
     * Border and state defaults with every parameter left null.
     */
    @JvmField
    val emptyBorder = BorderHolder(BorderParams(null, null, null))

    /**
     * Default shadow color given as a constant ARGB integer.
     */
    @JvmField
    val defaultShadowColor: Expression<Int> = Expression.constant(0x14_000_000)

    @JvmField
    val defaultFalse: Expression<Boolean> = Expression.constant(false)

    @JvmField
    val defaultContentScale: Expression<ImageScale> = Expression.constant(ImageScale.FILL)

    @JvmField
    val defaultVisibility: Expression<Visibility> = Expression.constant(Visibility.VISIBLE)

    @JvmField
    val emptyState = StateHolder(StateParams(null, null, null))

    /**
     * Validators built from the first alignment value and a check that a value has the enum's
     * type, so only values of that enum pass.
     */
    @JvmField
    val alignmentHorizontalValidator = TypeHelper.from(ArrayHelpers.firstOf(ContentAlignmentHorizontal.values())) {
        it is ContentAlignmentHorizontal
    }

    @JvmField
    val alignmentVerticalValidator = TypeHelper.from(ArrayHelpers.firstOf(ContentAlignmentVertical.values())) {
        it is ContentAlignmentVertical
    }

    /**
     * Single-value validators default to CENTER, FILL or VISIBLE and also accept any value of the
     * matching type.
     */
    @JvmField
    val singleHorizontalValidator = TypeHelper.from(ContentAlignmentHorizontal.CENTER) {
        it is ContentAlignmentHorizontal
    }

    @JvmField
    val singleVerticalValidator = TypeHelper.from(ContentAlignmentVertical.CENTER) {
        it is ContentAlignmentVertical
    }

    @JvmField
    val contentScaleValidator = TypeHelper.from(ImageScale.FILL) {
        it is ImageScale
    }

    @JvmField
    val visibilityValidator = TypeHelper.from(Visibility.VISIBLE) {
        it is Visibility
    }

    /**
     * Range validators for start delay, duration, alpha and interpolator, each created with its
     * own numeric selector.
     */
    @JvmField
    val startDelayValidator = RangeValidator(23)

    @JvmField
    val durationValidator = RangeValidator(24)

    @JvmField
    val alphaValidator = RangeValidator(25)

    @JvmField
    val interpolatorValidator = RangeValidator(26)

}
