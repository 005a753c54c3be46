package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawOutline

/** The scope a modifier draws its content and decorations through. */
typealias PaintScope = ContentDrawScope

/** The brush a border or highlight is painted with. */
typealias Painter2 = Brush

/** The shape outline a border is drawn along. */
typealias DrawState = Outline

/**
 * DrawScope's drawing calls with the compiled default mask: a set bit takes that parameter's
 * default (counted from the scope as parameter 0) instead of the value given.
 */
object DrawHelper {
    /** Draws [outline] filled with [brush]; mask bits 4 and 8 default the alpha and the style. */
    fun drawOutline(scope: DrawScope, outline: Outline, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
        scope.drawOutline(
            outline, brush,
            alpha = if (mask and 4 != 0) 1.0f else alpha,
            style = if (mask and 8 != 0) Fill else style ?: Fill
        )
    }

    /**
     * Draws a rectangle with [brush]; mask bits 4, 8, 16, 32 and 64 default the top left (the
     * origin), the size (the rest of the scope from the top left), the alpha, the style and the
     * colour filter.
     */
    fun drawRect(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, mask: Int) {
        val origin = if (mask and 4 != 0) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt()))
        val extent = if (mask and 8 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y)
            else Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
        scope.drawRect(
            brush, origin, extent,
            alpha = if (mask and 16 != 0) 1.0f else alpha,
            style = if (mask and 32 != 0) Fill else style ?: Fill,
            colorFilter = if (mask and 64 != 0) null else colorFilter
        )
    }
}
