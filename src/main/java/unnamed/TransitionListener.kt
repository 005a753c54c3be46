package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fenbenor.me.R

/**
 * The comments screen's enter transition (kind 0): when it ends the sheet opens half way and the
 * comments' count is loaded; the listener then leaves the transition.
 */
@Suppress("UNUSED_PARAMETER")
class TransitionListener(private val fragment: CommentsFragment, private val transition: Transition, kind: Int) :
    Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        this.transition.removeListener(this)
        val sheet = fragment.view?.findViewById<ConstraintLayout>(R.id.bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_HALF_EXPANDED
        fragment.commentsViewModel.load(fragment.commentsViewModel.storyId)
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
