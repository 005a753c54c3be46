package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The views of item_search_recommendations: the list is the row itself. */
class RecommendationsBinding(@JvmField val root: RecyclerView, @JvmField val list: RecyclerView, @Suppress("UNUSED_PARAMETER") kind: Int)
