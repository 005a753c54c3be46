package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fenbenor.me.R

/**
 * The comments sheet's state (kind 2): the touch-outside overlay shows while the sheet is open and
 * goes when it collapses; a hidden sheet closes the screen.
 */
@Suppress("UNUSED_PARAMETER")
class BottomSheetStateCallback(private val fragment: CommentsFragment, kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val touchOutside = fragment.view?.findViewById<View>(R.id.touch_outside)
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> touchOutside?.visibility = View.VISIBLE
            BottomSheetBehavior.STATE_COLLAPSED -> touchOutside?.visibility = View.GONE
            BottomSheetBehavior.STATE_HIDDEN -> if (fragment.isAdded && !fragment.isStateSaved) {
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
