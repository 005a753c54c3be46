/*
 * Packs thirty one-argument converters into one Function1 class, each selected by the kind fixed
 * at construction and exposed as a shared instance in the companion. Depending on kind, invoke
 * does one of three things. It tests the argument's runtime type and returns a Boolean, or it
 * parses an exact string into a Placement, ChangeFilter, ChangeEvent, TriggerType, ScaleType or
 * Visibility constant, or it reads the value property back from such a constant. Callers choose
 * the behaviour by picking the matcher whose number equals the kind.
 */
package unnamed

/**
 * Every companion instance passes arity 1 to Lambda. Kind never changes after construction, so one
 * object always performs the same conversion.
 */
class AttributeConverter(arity: Int, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity),
    kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 28, including 29 and negative kinds, falls to the final branch and is
     * treated as a Visibility read. The parsing and reading kinds use plain as casts, so an
     * argument of the wrong type throws instead of returning null.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Type-test kinds return false for null, because is never matches null. Kinds 1, 5, 10
            // and 11 all test for ValueNode, 0 and 9 for ContainerNode, 2 and 22 for
            // ContentAlignmentHorizontal, 3 and 23 for VerticalAlignment, and 6 and 25 for
            // Visibility, so each group gives identical results.
            0 -> return (value is ContainerNode)
            1 -> return (value is ValueNode)
            2 -> return (value is ContentAlignmentHorizontal)
            3 -> return (value is VerticalAlignment)
            4 -> return (value is ButtonNode)
            5 -> return (value is ValueNode)
            6 -> return (value is Visibility)
            7 -> return (value is BoxNode)
            8 -> return (value is ModifierNode)
            9 -> return (value is ContainerNode)
            10 -> return (value is ValueNode)
            11 -> return (value is ValueNode)
            12 -> {
                val s = value as String
                // Matching is exact and case-sensitive: "top-right" yields Placement.TOP_RIGHT,
                // while "Top-Right" or "middle" yields null rather than an error.
                return when (s) {
                    "left" -> Placement.LEFT
                    "top-left" -> Placement.TOP_LEFT
                    "top" -> Placement.TOP
                    "top-right" -> Placement.TOP_RIGHT
                    "right" -> Placement.RIGHT
                    "bottom-right" -> Placement.BOTTOM_RIGHT
                    "bottom" -> Placement.BOTTOM
                    "bottom-left" -> Placement.BOTTOM_LEFT
                    "center" -> Placement.CENTER
                    else -> null
                }
            }
            // The reverse direction for a single constant: returns whatever the Placement's value
            // property holds.
            13 -> {
                val u = value as Placement
                return u.value
            }
            14 -> return (value is Placement)
            15 -> {
                val s = value as String
                // Only the four listed names map to a constant; any other string returns null.
                return when (s) {
                    "none" -> ChangeFilter.NONE
                    "data_change" -> ChangeFilter.DATA_CHANGE
                    "state_change" -> ChangeFilter.STATE_CHANGE
                    "any_change" -> ChangeFilter.ANY_CHANGE
                    else -> null
                }
            }
            16 -> {
                val a = value as ChangeFilter
                return a.value
            }
            17 -> {
                val s = value as String
                // Unlike ChangeFilter just above, there is no "none" or "any_change" entry here,
                // so those strings give null for this kind.
                return when (s) {
                    "data_change" -> ChangeEvent.DATA_CHANGE
                    "state_change" -> ChangeEvent.STATE_CHANGE
                    "visibility_change" -> ChangeEvent.VISIBILITY_CHANGE
                    else -> null
                }
            }
            18 -> {
                val b = value as ChangeEvent
                return b.value
            }
            19 -> {
                val s = value as String
                return when (s) {
                    "on_condition" -> TriggerType.ON_CONDITION
                    "on_variable" -> TriggerType.ON_VARIABLE
                    else -> null
                }
            }
            20 -> {
                val c = value as TriggerType
                return c.value
            }
            21 -> return (value is TriggerType)
            22 -> return (value is ContentAlignmentHorizontal)
            23 -> return (value is VerticalAlignment)
            24 -> return (value is ScaleType)
            25 -> return (value is Visibility)
            26 -> {
                val s = value as String
                return when (s) {
                    "fill" -> ScaleType.FILL
                    "no_scale" -> ScaleType.NO_SCALE
                    "fit" -> ScaleType.FIT
                    else -> null
                }
            }
            27 -> {
                val fb = value as ScaleType
                return fb.value
            }
            28 -> {
                val s = value as String
                // Same parsing pattern for Visibility; kind 29, reached through the else branch,
                // reads the value back.
                return when (s) {
                    "visible" -> Visibility.VISIBLE
                    "invisible" -> Visibility.INVISIBLE
                    "gone" -> Visibility.GONE
                    else -> null
                }
            }
            else -> {
                // Reached for kind 29 and for every other kind above 28 or below 0; a
                // non-Visibility argument throws here.
                val rb = value as Visibility
                return rb.value
            }
        }
    }

    /**
     * One preallocated instance per kind from 0 through 29, with matcherN using kind N.
     */
    companion object {
        val matcher0 = AttributeConverter(1, 0)
        val matcher1 = AttributeConverter(1, 1)
        val matcher2 = AttributeConverter(1, 2)
        val matcher3 = AttributeConverter(1, 3)
        val matcher4 = AttributeConverter(1, 4)
        val matcher5 = AttributeConverter(1, 5)
        val matcher6 = AttributeConverter(1, 6)
        val matcher7 = AttributeConverter(1, 7)
        val matcher8 = AttributeConverter(1, 8)
        val matcher9 = AttributeConverter(1, 9)
        val matcher10 = AttributeConverter(1, 10)
        val matcher11 = AttributeConverter(1, 11)
        val matcher12 = AttributeConverter(1, 12)
        val matcher13 = AttributeConverter(1, 13)
        val matcher14 = AttributeConverter(1, 14)
        val matcher15 = AttributeConverter(1, 15)
        val matcher16 = AttributeConverter(1, 16)
        val matcher17 = AttributeConverter(1, 17)
        val matcher18 = AttributeConverter(1, 18)
        val matcher19 = AttributeConverter(1, 19)
        val matcher20 = AttributeConverter(1, 20)
        val matcher21 = AttributeConverter(1, 21)
        val matcher22 = AttributeConverter(1, 22)
        val matcher23 = AttributeConverter(1, 23)
        val matcher24 = AttributeConverter(1, 24)
        val matcher25 = AttributeConverter(1, 25)
        val matcher26 = AttributeConverter(1, 26)
        val matcher27 = AttributeConverter(1, 27)
        val matcher28 = AttributeConverter(1, 28)
        val matcher29 = AttributeConverter(1, 29)
    }
}
