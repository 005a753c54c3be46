/*
 * Holds shared constant values in one singleton: constant expressions used as defaults, templates
 * built from all-null specs, type helpers that pair a default enum value with a type check, and
 * six validators. Every member is created once, when the object is first used, and the same
 * instance is then shared by all readers.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object DivDefaultValues {

    /**
     * The fade spec is built only from constant expressions, so it never changes after it is
     * created.
     */
    val fadeTransition = FadeTransitionSpec(
        Expression.constant(100L),
        Expression.constant(.6),
        Expression.constant(TransitionType.FADE),
        Expression.constant(1.0)
    )

    val scaleDefault = Expression.constant(1.0)
    val enabledDefault = Expression.constant(true)
    val animatedDefault = Expression.constant(true)
    val startAlignment = Expression.constant(HorizontalAlignment.START)
    val topAlignment = Expression.constant(VerticalAlignment.TOP)
    /**
     * The wrapped spec gets null for all three of its fields.
     */
    val defaultBorder = EdgeInsetsTemplate(EdgeInsetsSpec(null, null, null))
    val zeroSpacing = Expression.constant(0L)
    val noWrapMode = Expression.constant(FlexWrap.NO_WRAP)
    val zeroMargin = Expression.constant(0L)
    val verticalOrientation = Expression.constant(Orientation2.VERTICAL)
    val visibleState = Expression.constant(Visibility.VISIBLE)
    /**
     * As with the border template, every field of the wrapped spec is null.
     */
    val defaultSizeProvider = SizeTemplate(SizeSpec2(null, null, null))

    /**
     * The default is the first constant of the enum, so reordering the enum declaration changes
     * this default.
     */
    val horizontalAlignmentType = TypeHelper.from(
        ArrayHelpers.firstElement(ContentAlignmentHorizontal.values()),
        TypeCheckFactory.contentAlignmentHorizontalCheck
    )
    val verticalAlignmentType = TypeHelper.from(
        ArrayHelpers.firstElement(ContentAlignmentVertical.values()),
        TypeCheckFactory.contentAlignmentVerticalCheck
    )
    /**
     * These defaults match the constant expressions above, which keeps the parsed fallback and the
     * expression default aligned.
     */
    val startAlignmentType = TypeHelper.from(HorizontalAlignment.START, TypeCheckFactory.horizontalAlignmentCheck)
    val topAlignmentType = TypeHelper.from(VerticalAlignment.TOP, TypeCheckFactory.verticalAlignmentCheck)
    val noWrapType = TypeHelper.from(FlexWrap.NO_WRAP, TypeCheckFactory.flexWrapCheck)
    val orientationType = TypeHelper.from(Orientation2.VERTICAL, TypeCheckFactory.orientationCheck)
    val visibilityType = TypeHelper.from(Visibility.VISIBLE, TypeCheckFactory.visibilityCheck)

    /**
     * The validators differ only in the integer passed to ValueValidator2.
     */
    val durationValidator = ValueValidator2(11)
    val alphaValidator = ValueValidator2(12)
    val scaleValidator = ValueValidator2(13)
    val rotationValidator = ValueValidator2(14)
    val offsetValidator = ValueValidator2(15)
    val paddingValidator = ValueValidator2(16)
}
