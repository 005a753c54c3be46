package unnamed

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

/** Compose's IntSize.toSize, under the shrinker's name. */
object SizeConversions {
    @JvmStatic
    fun toSize(size: IntSize) = size.toSize()
}
