/*
 * Handles taps on the player's indicator icons: index 1 collapses the panel through the fragment's
 * controller, and index 0 scrolls to the episode title.
 */
package fenbenor.me.Fragments

import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import unnamed.SheetState as PanelState

import fenbenor.me.R

// index 0 scrolls the player down to the episode title, index 1 collapses the player
class PlayerIndicatorClickListener(private val index: Int, private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            1 -> {
                fragment.playerController.changeState(PanelState.Collapsed)
                return
            }

            0 -> {
                val rect = Rect()

                // The title's drawing rect is translated into the scroll view's coordinates, so
                // rect.top is the offset that brings the title to the top; the scroll runs only
                // downward, over 1000 ms.
                fragment.requireView().findViewById<TextView>(R.id.title_text)!!.getDrawingRect(rect)

                fragment.requireView().findViewById<NestedScrollView>(R.id.player_scroll_view)!!.offsetDescendantRectToMyCoords(fragment.requireView().findViewById<TextView>(R.id.title_text)!!, rect)

                val scrollCurrentY = rect.top

                with(fragment.requireView().findViewById<NestedScrollView>(R.id.player_scroll_view)!!) {
                    if (scrollY < scrollCurrentY) {
                        smoothScrollTo(0, scrollCurrentY, 1000)
                    }
                }
            }
        }
    }
}
