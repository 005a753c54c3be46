package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a suggestion's cover to the icon block's rounded corners (7 dp, as its coloured background). */
object RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 7 * view.resources.displayMetrics.density)
    }
}
