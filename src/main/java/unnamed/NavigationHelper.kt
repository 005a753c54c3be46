package unnamed

import android.content.res.Resources

/** Screen measures for code that has no context at hand. */
object NavigationHelper {
    /** [dp] in pixels at the screen's density, truncated (as Context.dpToPx). */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
