// Stand-ins for the ad and view libraries' internal layouts that LayoutChangeListener's library cases read (not served, no public face).
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

/** A layout that holds content next to an anchor view with a badge: no badge, and it lays out nothing of its own. */
class AnchoredContentLayout(context: Context) : FrameLayout(context) {
    @JvmField var contentView: View = View(context)
    @JvmField var anchorView: View = View(context)
    @JvmField var innerView: View = View(context)
    @JvmField var badgeDrawable: AnchoredBadge? = null
    @JvmField var layoutMode: Int = 0
    @JvmField var contentWidthSpec: Int = 0
    @JvmField var maxContentWidth: Int = 0
    @JvmField var horizontalInset: Int = 0
}

/** The badge drawn over an anchor: it keeps its bounds and draws nothing. */
class AnchoredBadge {
    @JvmField var bounds: Rect = Rect()

    fun setBounds(rect: Rect) {
        bounds = Rect(rect)
    }

    fun attachTo(anchor: View, parent: FrameLayout?) {}
}

/** A view that a popup is anchored to: no popup is shown, so nothing is moved. */
class PopupAnchorView(context: Context) : View(context) {
    @JvmField var popupOffset: Int = 0
    @JvmField var popupWindow: PopupWindow = PopupWindow(context)

    fun updatePopup() {}
}

/** The compact/expanded switch of a header, first, second and footer view layout: no views, never switches. */
class ExpandHelper(@JvmField val container: View) {
    @JvmField var firstView: View? = null
    @JvmField var secondView: View? = null
    @JvmField var headerView: View? = null
    @JvmField var footerView: View? = null
    @JvmField var compactMode: Boolean = false

    companion object {
        /** The view's width with its horizontal margins; 0 for no view. */
        @JvmStatic
        fun measureWidth(view: View?): Int {
            if (view == null) return 0
            val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams
            return view.width + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
        }
    }
}

/** The helper's posted re-layout step: it does nothing. */
class ExpandHelperTask(@JvmField val helper: ExpandHelper, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
