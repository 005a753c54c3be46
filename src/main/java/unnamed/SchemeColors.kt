@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Material 3's colour scheme and filled-card tokens under the names that AppHelpers' copy of the card defaults
// (controlColors = CardDefaults.cardColors, elevationDefaults = CardDefaults.cardElevation) gives them. Colours are
// packed longs, as in the decompiled code.
package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.FilledCardTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp

typealias ColorSchemeRef = ColorScheme

object SchemeColors {
    /** The theme's colour scheme local. */
    @JvmField val localColorScheme: CompositionLocal<ColorScheme> = LocalColorScheme

    /** The scheme colour of [token]. */
    @JvmStatic internal fun fromToken(scheme: ColorScheme, token: ColorSchemeKeyTokens): Long = scheme.fromToken(token).value.toLong()

    /** The content colour the scheme pairs with [color] (unspecified when the scheme has none). */
    @JvmStatic fun onColorFor(scheme: ColorScheme, color: Long): Long =
        scheme.contentColorFor(Color(color.toULong())).value.toLong()

    /** The content colour for [color] in the current theme, else the current content colour. */
    @JvmStatic fun contentFor(color: Long, composer: Composer): Long {
        val scheme = composer.consume(LocalColorScheme)
        return scheme.contentColorFor(Color(color.toULong())).takeOrElse { composer.consume(LocalContentColor) }.value.toLong()
    }
}

/** A filled card's tokens: its container colour, the disabled container, its opacity and two elevations. */
object ControlTokens {
    @JvmField internal val primaryToken: ColorSchemeKeyTokens = FilledCardTokens.ContainerColor
    @JvmField internal val disabledToken: ColorSchemeKeyTokens = FilledCardTokens.DisabledContainerColor
    @JvmField val disabledAlpha: Float = FilledCardTokens.DisabledContainerOpacity
    /** The hovered card's elevation, in dp. */
    @JvmField val restingElevation: Float = FilledCardTokens.HoverContainerElevation.value
    /** The dragged card's elevation, in dp. */
    @JvmField val activeElevation: Float = FilledCardTokens.DraggedContainerElevation.value
}

/** A card's colours, enabled and disabled, as packed longs. */
class ControlColors(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val disabledContainerColor: Long,
    @JvmField val disabledContentColor: Long
) {
    fun toCardColors(): CardColors = CardColors(
        Color(containerColor.toULong()), Color(contentColor.toULong()),
        Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong())
    )
}

/** The card colours the scheme keeps once they were first made (shared with Material's CardDefaults). */
var ColorScheme.cachedControlColors: ControlColors?
    get() = defaultCardColorsCached?.let {
        ControlColors(
            it.containerColor.value.toLong(), it.contentColor.value.toLong(),
            it.disabledContainerColor.value.toLong(), it.disabledContentColor.value.toLong()
        )
    }
    set(value) {
        defaultCardColorsCached = value?.toCardColors()
    }

typealias ElevationSpec = CardElevation

/** A card's elevations in dp: resting, pressed, focused, hovered, dragged and disabled. */
fun ElevationSpec(
    defaultElevation: Float, pressedElevation: Float, focusedElevation: Float, hoveredElevation: Float,
    draggedElevation: Float, disabledElevation: Float
): CardElevation = CardElevation(
    defaultElevation.dp, pressedElevation.dp, focusedElevation.dp, hoveredElevation.dp, draggedElevation.dp,
    disabledElevation.dp
)
