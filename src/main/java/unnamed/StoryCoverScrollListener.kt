package unnamed

import android.animation.StateListAnimator
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import fenbenor.me.R

/**
 * Follows the scroll of a story's cover list: tells the cover's model whether the list is scrolled
 * past the title and whether it is at its top, fades the toolbar's background in between
 * [backgroundAppearThreshold] and [maxAnimationThreshold] pixels, shows the title from
 * [titleAppearThreshold] on, and lifts the app bar once the background is whole.
 */
class StoryCoverScrollListener(
    val fragment: CoverFragment,
    val titleAppearThreshold: Int,
    val backgroundAppearThreshold: Int,
    val maxAnimationThreshold: Int,
    val elevationOn: StateListAnimator,
    val elevationOff: StateListAnimator,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val offset = recyclerView.computeVerticalScrollOffset()
        val model = fragment.coverViewModel
        model.isAtTop.value = !recyclerView.canScrollVertically(-1)
        model.isScrolled.value = offset >= titleAppearThreshold

        val appBar = fragment.view?.findViewById<AppBarLayout>(R.id.layout_app_bar) ?: return
        val toolbar = appBar.findViewById<Toolbar>(R.id.toolbar)
        // A 300px image with the background from 100px to 244px: at 172px the background is half drawn.
        val span = (maxAnimationThreshold - backgroundAppearThreshold).coerceAtLeast(1)
        val fraction = ((offset - backgroundAppearThreshold).toFloat() / span).coerceIn(0f, 1f)
        toolbar?.background?.alpha = (fraction * 255).toInt()
        appBar.findViewById<View>(R.id.title)?.visibility =
            if (offset >= titleAppearThreshold) View.VISIBLE else View.INVISIBLE
        val animator = if (offset >= maxAnimationThreshold) elevationOn else elevationOff
        if (appBar.stateListAnimator !== animator) {
            appBar.stateListAnimator = animator
        }
    }
}
