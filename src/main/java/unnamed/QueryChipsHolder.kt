package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The search list's holder of a row of query chips. */
class QueryChipsHolder(@JvmField val binding: ChipsBinding) : RecyclerView.ViewHolder(binding.root)
