package databinding

import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_recommends: its root, which is the list of the recommendations grid itself. */
class RecommendBinding(
    @JvmField val root: RecyclerView,
    @JvmField val recyclerView: RecyclerView,
)
