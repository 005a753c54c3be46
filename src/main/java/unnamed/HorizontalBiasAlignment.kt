/*
 * Computes the horizontal offset of content in a window from a horizontal bias. Equality, hashing
 * and the text form depend only on that bias, with the margin fixed at zero.
 */
package unnamed

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

internal class HorizontalBiasAlignment(
    val bias: BiasAlignment.Horizontal,
) : HorizontalPosition {

    override fun position(
        anchorBounds: IntRect,
        windowSize: IntSize,
        width: Int,
        layoutDirection: LayoutDirection,
    ): Int {
        val windowWidth = windowSize.width
        // Content that does not fit into the window is centered.
        if (width >= windowWidth) {
            // The factor is 1 in either direction. For example, width 500 in a 400 window gives
            // round(-50f) = -50, so the content overflows equally on both sides.
            return Math.round(
                (1f + (if (layoutDirection == LayoutDirection.Ltr) 0f else -0f)) * ((windowWidth - width) / 2f)
            )
        }
        // With window 400 and width 100, bias -1 gives 0 and bias 1 gives 300 in Ltr. The clamp
        // keeps any result within 0..300.
        return bias.align(width, windowWidth, layoutDirection).coerceIn(0, windowWidth - width)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalBiasAlignment) return false

        if (bias != other.bias) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bias.hashCode()
        result = 31 * result + 0.hashCode()
        return result
    }

    override fun toString(): String = "Horizontal(alignment=$bias, margin=${0})"
}
