package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The cover list's header row: its views, and the adapter whose state it shows. */
class CoverHeaderViewHolder(val adapter: StoryCoverAdapter, val binding: CoverItemBinding) : RecyclerView.ViewHolder(binding.root)
