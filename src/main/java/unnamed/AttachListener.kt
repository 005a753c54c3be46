package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Starts the episode of the screen's position as soon as its card is laid out (a switch that is
 * neither a purchase's nor logged).
 */
class AttachListener(@JvmField val fragment: VideoSeriesFragment, @JvmField val recycler: RecyclerView) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        if (recycler.getChildLayoutPosition(view) == fragment.currentPosition) {
            VideoSeriesFragment.updateSeriesPosition(fragment, 1)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
