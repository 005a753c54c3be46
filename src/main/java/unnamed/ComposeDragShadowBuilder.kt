package unnamed

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * The drag shadow of a Compose drag and drop: a shadow of the decoration's
 * size ([packedSize]: width and height as float bits, high and low 32 bits), touched at its
 * centre and drawn by [drawDecoration] with a draw scope over the shadow canvas.
 */
class ComposeDragShadowBuilder(
    val density: Density,
    val packedSize: Long,
    val drawDecoration: (Any?) -> Unit,
) : View.DragShadowBuilder() {
    private val size: Size
        get() = Size(Float.fromBits((packedSize shr 32).toInt()), Float.fromBits(packedSize.toInt()))

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        outShadowSize.set(size.width.roundToInt(), size.height.roundToInt())
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        CanvasDrawScope().draw(density, LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(canvas), size) {
            drawDecoration(this)
        }
    }
}
