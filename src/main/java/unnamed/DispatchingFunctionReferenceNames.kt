package unnamed

import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/* DispatchingFunctionReference's shrunk names (case 0: the Compose view's drag start). */

/** The Compose view that starts the drag, by its public face. */
typealias qj = View

/** A decoration size. */
typealias f3e = Size

/** The size packed as its float bits: width in the high 32 bits, height in the low 32. */
val Size.a: Long
    get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

/** The density of the view's display and font scale. */
fun kt3(density: Float, fontScale: Float): Density = Density(density, fontScale)

/** Case 1: the screen's current video sources. */
typealias ruc = List<*>
