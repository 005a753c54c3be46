/*
 * Keeps shared default expressions, enum type helpers and validators in a companion object, so
 * callers reuse one instance of each instead of building new ones. The defaults are constant
 * expressions for colors, durations, transition, font settings, line height, start delay, alpha
 * and margins. The type helpers pair an enum value with a check from TypeChecks.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

abstract class DefaultExpressions3 {
    companion object {
        val DEFAULT_COLOR: Expression<Int> = Expression.Companion.constant(-9120)
        val DEFAULT_BACKGROUND_COLOR: Expression<Int> =
            Expression.Companion.constant(-872415232)
        val DEFAULT_DURATION: Expression<Long> =
            Expression.Companion.constant(300L)
        val DEFAULT_TRANSITION: Expression<TransitionType> =
            Expression.Companion.constant(TransitionType.SLIDE)
        val DEFAULT_FONT_SIZE: Expression<Long> =
            Expression.Companion.constant(12L)
        val DEFAULT_FONT_SIZE_UNIT: Expression<FontSizeUnit> =
            Expression.Companion.constant(FontSizeUnit.SP)
        val DEFAULT_FONT_WEIGHT: Expression<FontWeightKind> =
            Expression.Companion.constant(FontWeightKind.REGULAR)
        val DEFAULT_LINE_HEIGHT: Expression<Int> =
            Expression.Companion.constant(Int.MIN_VALUE)
        val DEFAULT_START_DELAY: Expression<Long> =
            Expression.Companion.constant(0L)
        val DEFAULT_ALPHA: Expression<Double> = Expression.Companion.constant(0.0)

        /**
         * The four constants go to MarginSet in its constructor's parameter order: 6, 8, 8, 6.
         */
        val DEFAULT_MARGINS: MarginSet = MarginSet(
            Expression.Companion.constant(6L),
            Expression.Companion.constant(8L),
            Expression.Companion.constant(8L),
            Expression.Companion.constant(6L)
        )
        /**
         * This helper is typed on FontWeightKind, not TransitionType. It is seeded with
         * ArrayHelpers.first over FontWeightKind.values() and checked by fontWeightCheck.
         */
        val TRANSITION_TYPE_HELPER: TypeHelper<FontWeightKind> =
            TypeHelper.Companion.from(
                ArrayHelpers.first(FontWeightKind.values()),
                TypeChecks.fontWeightCheck
            )
        val SLIDE_TYPE_HELPER: TypeHelper<TransitionType> =
            TypeHelper.Companion.from(TransitionType.SLIDE, TypeChecks.transitionCheck)
        val UNIT_TYPE_HELPER: TypeHelper<FontSizeUnit> =
            TypeHelper.Companion.from(FontSizeUnit.SP, TypeChecks.sizeUnitCheck)
        val WEIGHT_TYPE_HELPER: TypeHelper<FontWeightKind> =
            TypeHelper.Companion.from(
                FontWeightKind.REGULAR,
                TypeChecks.regularWeightCheck
            )
        /**
         * This uses the same seed as TRANSITION_TYPE_HELPER but with weightListCheck, so the two
         * helpers differ only in their check.
         */
        val WEIGHT_LIST_TYPE_HELPER: TypeHelper<FontWeightKind> =
            TypeHelper.Companion.from(
                ArrayHelpers.first(FontWeightKind.values()),
                TypeChecks.weightListCheck
            )
        /**
         * The five validators differ only by the integer passed to ValueValidator.
         */
        val DURATION_VALIDATOR: ValueValidator = ValueValidator(7)
        val DELAY_VALIDATOR: ValueValidator = ValueValidator(8)
        val ALPHA_VALIDATOR: ValueValidator = ValueValidator(9)
        val SIZE_VALIDATOR: ValueValidator = ValueValidator(10)
        val LINE_HEIGHT_VALIDATOR: ValueValidator = ValueValidator(11)
    }
}
