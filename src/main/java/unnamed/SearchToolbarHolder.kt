package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of the search toolbar row (filters and sort). */
class SearchToolbarHolder(@JvmField val binding: RecommendBinding) : RecyclerView.ViewHolder(binding.root)
