package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The header list's row (SeriesAdapter mode 1, another version's list that nothing builds): its binding's root. */
class HeaderViewHolder(
    @JvmField val adapter: SeriesAdapter,
    @JvmField val binding: HeaderItemBinding,
    @JvmField val data: HeaderData,
) : RecyclerView.ViewHolder(binding.root)
