// ParagraphSpecMerge's names: its copy of ui-text's internal ParagraphStyle.fastMerge works on its own paragraph
// spec (the nine values it merges, under the names it reads), the packed text units of the line height, and the
// text motion (TextMotion) as the ninth value.
package unnamed

import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion

typealias AppBarStateSpec = TextMotion

/**
 * The nine paragraph values that ParagraphSpecMerge's Resolver merges, in its order: the Int values
 * (0 = not given) of the text align, the text direction (overflow), the line break (textDecoration)
 * and the hyphens (fontFamily); the line height as a packed text unit (backgroundColor); the text
 * indent, the platform style (localeSpan), the line-height style (brushSize) and the text motion.
 */
class ParagraphSpec(
    @JvmField val textAlign: Int,
    @JvmField val overflow: Int,
    @JvmField val backgroundColor: Long,
    @JvmField val textGeometricTransform: TextIndent?,
    @JvmField val localeSpan: LocaleSpec?,
    @JvmField val brushSize: BrushSpec?,
    @JvmField val textDecoration: Int,
    @JvmField val fontFamily: Int,
    @JvmField val topAppBarState: AppBarStateSpec?,
)

/** Packed text units (TextUnit's packed Long: the unit type in the bits under 0xff00000000, the Float value below). */
object UnitValues {
    /** The unspecified unit: unit type 0 and a NaN value, as TextUnit.Unspecified packs it. */
    @JvmField val UNSPECIFIED: Long = Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL

    /** TextUnit equality: the same packed value. */
    @JvmStatic fun same(first: Long, second: Long): Boolean = first == second
}
