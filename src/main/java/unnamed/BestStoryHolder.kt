package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of the best match story. */
class BestStoryHolder(@JvmField val binding: ChatBinding) : RecyclerView.ViewHolder(binding.card)
