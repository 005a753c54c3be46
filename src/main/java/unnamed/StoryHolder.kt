package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of a story result. */
class StoryHolder(@JvmField val binding: StoryItemBinding) : RecyclerView.ViewHolder(binding.root)
