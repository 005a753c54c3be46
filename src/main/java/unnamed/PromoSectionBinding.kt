package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** The views of the promotion row: one horizontal list that snaps to one cover at a time. */
class PromoSectionBinding(val root: FrameLayout, val recycler: RecyclerView) {
    companion object {
        /** A new row for [parent] (not attached to it). */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PromoSectionBinding {
            val context = inflater.context
            val root = FrameLayout(context)
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val recycler = RecyclerView(context)
            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(recycler)
            root.addView(recycler, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return PromoSectionBinding(root, recycler)
        }
    }
}
