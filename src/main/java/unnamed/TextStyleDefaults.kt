package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

/**
 * The names FontSizeMeasurer (a copy of foundation's min-lines constrainer) reads from Java.
 */

/** The bounds of packed `Constraints` (the Long a Constraints value holds), for Java callers. */
object ConstraintsReader {
    @JvmStatic
    fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight

    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
}

/** A text style with its unset attributes filled by ui-text's defaults for the layout direction. */
object TextStyleDefaults {
    @JvmStatic
    fun resolve(style: TextStyle, direction: LayoutDirection): TextStyle = resolveDefaults(style, direction)
}

/**
 * The sample texts measured for one and two lines: foundation's empty-text replacement (ten "H") and two
 * lines of it.
 */
object MeasureSamples {
    @JvmField
    val first: String = "H".repeat(10)

    @JvmField
    val second: String = first + "\n" + first
}
