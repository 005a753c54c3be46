/*
 * Composables that draw one shelf entry. ShelfItem checks the item's runtime type and hands it to
 * the matching composable. A text item becomes a chip, an icon item becomes a tinted icon centred
 * in a sized box, and a chevron item becomes a centred chevron icon. Sizes and colours come from
 * the current theme dimensions and colours.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.R

private val ColorWhite = Color(0xFFFFFFFF)
private val ColorViolet = Color(0xFF7C51FE)
private val ColorSkyBlue = Color(0xFF72C6FF)

@Composable
fun Chevron(modifier: Modifier) {
    val dimensions = ThemeLocals.dimensions.current
    // The box is sized to the theme's large button size, and the chevron is centred inside it.
    Box(modifier = ModifierFactory.size(modifier, dimensions.buttonSizesLarge), contentAlignment = Alignment.Center) {
        // The tint is the highlight button scheme's icon tint value, converted to ULong and
        // wrapped as a Color.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron),
            null,
            tint = Color(ThemeLocals.colors.current.highlightButtonColorScheme.icon.tint.toULong())
        )
    }
}

@Composable
fun IconWithTint(
    iconId: Painter,
    iconColor: IconTint,
    modifier: Modifier
) {
    val dimensions = AppTheme.dimensions()
    // The box takes the theme icon size with a fraction modifier of 1f, and the icon fills the
    // box.
    Box(
        modifier = ModifierFactory.iconSize(
            modifier,
            dimensions.iconSize.value
        ).applyFractionModifier(1f),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = iconId,
            contentDescription = null,
            modifier = ModifierFactory.fullSize,
            tint = Color(iconColor.color.toULong())
        )
    }
}

@Composable
fun TextRow(
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    ) {
    val appearance = TypographyType.NORMAL
    Box(modifier = modifier) {
        // The chip always uses the NORMAL typography appearance.
        TagChip(
            text = text,
            enabled = enabled,
            appearance = appearance
        )
    }
}

@Composable
fun ShelfItem(item: ShelfItemData, modifier: Modifier) {
    // An item matching none of the three branches draws nothing. Text items are always shown
    // enabled.
    when(item) {
        is TextItemData -> {
            TextRow(
                text = item.text,
                modifier = modifier,
                enabled = true
            )
        }
        is IconItemData -> {
            IconWithTint(
                iconId = item.icon,
                iconColor = item.tint,
                modifier = modifier
            )
        }
        is ChevronItemData -> {
            Chevron(modifier)
        }
    }
}
