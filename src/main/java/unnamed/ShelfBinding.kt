/*
 * Builds a shelf row in code, with no layout resource: inflate stacks a title above a horizontally
 * scrolling list inside a vertical LinearLayout and returns the three views together in a
 * ShelfBinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The views of a recommendations shelf row: its title over a horizontal list of covers. */
class ShelfBinding(val root: LinearLayout, val title: TextView, val recycler: RecyclerView) {
    companion object {
        /** A new row for [parent] (not attached to it). */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ShelfBinding {
            // The inflater only supplies the context; every view below is constructed directly.
            val context = inflater.context
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            // The root carries RecyclerView.LayoutParams, full width and as tall as its content,
            // which is the params type a RecyclerView gives its children.
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val title = TextView(context)
            val recycler = RecyclerView(context)
            // The false argument keeps items in normal order, the first at the start edge.
            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return ShelfBinding(root, title, recycler)
        }
    }
}
