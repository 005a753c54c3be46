/*
 * Restores a view's height to WRAP_CONTENT once an animation ends. The start, repeat and cancel
 * callbacks do nothing.
 */
package app.spay

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class WrapContentAnimatorListener(
    val view: View
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    /**
     * Assigning layoutParams again, rather than only changing the height, makes the view request a
     * new layout.
     */
    override fun onAnimationEnd(animator: Animator) {
        val lp = view.layoutParams as ViewGroup.LayoutParams
        view.layoutParams = lp.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
