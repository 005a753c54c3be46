package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/** A card of the series list (SeriesAdapter, mode 2): its binding and the activity it shows in. */
class SeriesViewHolder(@JvmField val binding: SeriesVideoBinding, @JvmField val context: FragmentActivity) :
    RecyclerView.ViewHolder(binding.root)
