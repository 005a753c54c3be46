package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of a suggestion. */
class SuggestionHolder(@JvmField val binding: AppBarHelper) : RecyclerView.ViewHolder(binding.root)
