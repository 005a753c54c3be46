/*
 * Works out how many pixels at the bottom of the download-toasts host are covered by the player
 * sheet's peek and by the bottom container, the nav view and the banner children, and publishes
 * that number in bottomInset. Layout, panel and sheet state callbacks all run the same
 * recomputation. Lifecycle start and stop switch the visibility controller on and off. Destroy
 * detaches the stored listeners and disposes the host's composition.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max
import fenbenor.me.R

class BottomSheetInsetTracker(
    val binding: ActivityMainBinding,
    val sheetController: SlidingUpPlayerController,
    val visibilityController: DownloadToastManager,
) : DefaultLifecycleObserver {

    /**
     * Starts at 0 and changes only when a recomputation yields a different value.
     */
    val bottomInset = EventLiveData(0)

    /**
     * Reused on every pass: visibleRect holds the host's on-screen bounds and viewRect holds each
     * candidate view's bounds.
     */
    val visibleRect = Rect()
    val viewRect = Rect()
    /**
     * Kept in fields so that onDestroy can pass these same instances to the remove calls.
     */
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateBottomInset() }
    val panelListener: (SheetState) -> Unit = { updateBottomInset() }
    val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            updateBottomInset()
        }

        // Slide offsets do not trigger a recompute; only state changes do.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    // Publishes how far the sheet and the bottom views overlap the bottom of the compose view.
    fun updateBottomInset() {
        val binding = binding
        val root = binding.downloadToastsHost
        // If the host has no visible area, the last published value stays.
        if (!root.getGlobalVisibleRect(visibleRect)) return

        val container = binding.mainFragmentContainer
        val sheetVisible = sheetController.state != SheetState.Hidden
        // A peek height of zero or less falls back to the mini player spacer's height, and a
        // hidden sheet contributes 0.
        val sheetPeek = if (sheetVisible) {
            sheetController.behavior.peekHeight
                .takeIf { it > 0 } ?: binding.miniPlayerBlankSpace.height
        } else 0
        val bottom = intArrayOf(sheetPeek)

        fun accumulateBottom(view: View?) {
            if (view == null || !view.isShown || view.alpha <= 0f) return
            if (!view.getGlobalVisibleRect(viewRect)) return
            if (!Rect.intersects(visibleRect, viewRect)) return
            // The overlap is the host's bottom minus the view's top: a host bottom of 2000 and a
            // view top of 1850 give 150, which is kept only if it exceeds the current maximum.
            bottom[0] = max(bottom[0], visibleRect.bottom - viewRect.top)
        }

        accumulateBottom(binding.bottomFragmentContainer)
        accumulateBottom(container.findViewById<View?>(R.id.nav_view))

        val navBannerContainer = container.findViewById<ViewGroup?>(R.id.nv_banner_container)
        if (navBannerContainer != null) {
            for (i in 0 until navBannerContainer.childCount) {
                accumulateBottom(navBannerContainer.getChildAt(i))
            }
        }

        // The result is clamped to the host's height, so 1500 on a 1200-pixel host publishes 1200.
        val value = bottom[0].coerceIn(0, visibleRect.height())
        if (bottomInset.value != value) bottomInset.value = value
    }

    override fun onStart(owner: LifecycleOwner) {
        visibilityController.setVisible(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        visibilityController.setVisible(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val binding = binding
        binding.mainCoordinator.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        sheetController.behavior.removeBottomSheetCallback(sheetCallback)
        sheetController.panelState.removeListener(panelListener)
        (binding.downloadToastsHost as ComposeView).disposeComposition()
        owner.lifecycle.removeObserver(this)
    }
}
