package unnamed

import android.content.res.Resources
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The insets the older payment sheet (MediaUtils) keeps its content clear of. */
object InsetSources {
    /** The system bars: the status bar's height on top, the navigation bar's at the bottom (the system's sizes). */
    @JvmField
    val BARS: WindowInsets = SystemBarSizes
}

private object SystemBarSizes : WindowInsets {
    private fun size(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id != 0) resources.getDimensionPixelSize(id) else 0
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = 0

    override fun getTop(density: Density): Int = size("status_bar_height")

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = 0

    override fun getBottom(density: Density): Int = size("navigation_bar_height")
}
