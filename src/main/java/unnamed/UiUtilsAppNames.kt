package unnamed

import androidx.compose.runtime.Composer
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size

/*
 * Names AppUtils gives to Coil's image loader and sizes, and to colour lookups.
 */
typealias ImageLoaderApi = coil.ImageLoader

/** A new image loader with Coil's defaults for the context. */
class ImageLoaderFactory(private val context: android.content.Context) {
    fun build(): ImageLoaderApi = coil.ImageLoader.Builder(context).build()
}

/** The one image loader the app shares when the composition provides none. */
object ImageLoaderSingleton {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var instance: ImageLoaderApi? = null
}

/** The size that keeps the source's own dimensions. */
val Size.Companion.original: Size
    get() = Size.ORIGINAL

object DrawableUtils {
    /** The pixel count, or the extreme that lets the scale decide for an undefined side. */
    @JvmStatic
    fun toPx(dimension: Dimension, scale: Scale): Int = when (dimension) {
        is Dimension.Pixels -> dimension.px
        else -> when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}

/** Coil's multiplier from the source size to the destination size. */
fun SharedHelpers.sizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double =
    DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)

/** A colour resource as a packed colour. */
fun SharedHelpers.colorFromResource(composer: Composer, id: Int): Long = ColorReader.color(composer, id)
