package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** What a design-system row shows at its end (ShelfItem): a text chip, a tinted icon or a chevron. */
sealed interface ShelfItemData

class TextItemData(val text: String) : ShelfItemData

class IconItemData(val icon: Painter, val tint: IconTint) : ShelfItemData

object ChevronItemData : ShelfItemData

/** An icon's tint, as a packed colour. */
class IconTint(val color: Long)

/** The typography a text chip is set in. */
enum class TypographyType { NORMAL }

/** Fills [fraction] of the size that the modifiers before it leave. */
fun Modifier.applyFractionModifier(fraction: Float): Modifier = fillMaxSize(fraction)

/** A text chip: [text] in the theme's body style, in its text colour, or its disabled colour where not [enabled]. */
@Composable
fun TagChip(text: String, enabled: Boolean, @Suppress("UNUSED_PARAMETER") appearance: TypographyType) {
    val colors = ThemeLocals.colors.current.text
    Text(
        text = text,
        color = Color((if (enabled) colors.primary else colors.disabled).toULong()),
        style = ThemeLocals.typography.current.body
    )
}
