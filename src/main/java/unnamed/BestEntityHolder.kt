package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of the best match entity. */
class BestEntityHolder(@JvmField val binding: BestEntityBinding) : RecyclerView.ViewHolder(binding.card)
