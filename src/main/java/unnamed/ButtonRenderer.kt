package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/** The shrinker's name for Compose's geometry helpers: rectOf is Rect(offset, size), the offset given packed (x in the high, y in the low 32 bits). */
object ButtonRenderer {
    @JvmStatic
    fun rectOf(offset: Long, size: Size): Rect =
        Rect(Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt())), size)
}
