/*
 * Draws the srcSize region from the bitmap's top-left corner, stretched to the current draw size.
 * Compose passes alpha and the color filter through the apply callbacks; they are stored and used
 * in onDraw, while filterQuality can be set directly. Equality, hashing and toString cover the
 * image, the zero offset, srcSize and filterQuality, but not alpha or colorFilter.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

/**
 * A [Painter] that draws a [BitmapImage] into the provided canvas.
 *
 * @param image The [BitmapImage] to draw.
 * @param srcSize Dimensions of the [BitmapImage] to be drawn.
 */
class ImageBitmapPainter(
    val image: BitmapImage,
    val srcSize: IntSize,
) : Painter() {
    var filterQuality: FilterQuality = FilterQuality.Low

    var colorFilter: ColorFilter? = null
    val intrinsicPixelSize: IntSize

    init {
        // Negative sizes, or a region larger than the bitmap, throw IllegalArgumentException. For
        // example, a 100×50 bitmap with srcSize 120×50 fails.
        require(
            srcSize.width >= 0 && srcSize.height >= 0 &&
                    srcSize.width <= image.bitmap.width &&
                    srcSize.height <= image.bitmap.height
        )
        intrinsicPixelSize = srcSize
    }

    var alpha: Float = 1.0f

    /**
     * Returning true here and in applyColorFilter tells Compose that the painter applies these
     * values itself in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = intrinsicPixelSize.toSize()

    override fun DrawScope.onDraw() {
        // The draw size is rounded to whole pixels, so 99.5×40.4 becomes 100×40.
        val dstSize = IntSize(Math.round(size.width), Math.round(size.height))
        drawImage(
            image,
            srcOffset = IntOffset.Zero,
            srcSize = srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + IntOffset.Zero.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBitmapPainter) return false
        return image == other.image && srcSize == other.srcSize && filterQuality == other.filterQuality
    }

    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=${IntOffset.Zero}, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQuality" +
            ")"
    }
}
