package app.core.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Keeps [target] at least as tall as [source] on each layout pass of [source] (the player's
 * header motion layout fills the sliding panel).
 */
class SyncLayoutListener(private val target: ConstraintLayout, private val source: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        target.minHeight = source.height
    }
}
