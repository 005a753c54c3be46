package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of a section header. */
class SectionHeaderHolder(@JvmField val binding: RecommendBinding) : RecyclerView.ViewHolder(binding.root)
