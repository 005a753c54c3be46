package unnamed

import androidx.recyclerview.widget.RecyclerView

/** What a list row stands for in the visibility report; null for rows that are not tracked. */
fun interface ViewportCallback {
    fun invoke(holder: RecyclerView.ViewHolder): SearchVisibilityDescriptor?
}
