package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The bestsellers row: its covers in two rows that scroll sideways, as the shelves' item delegate shows them. */
class BestsellersHolder(shelves: ShelvesAdapter, val binding: BestsellersBinding) : RecyclerView.ViewHolder(binding.root) {
    val adapter = shelves.owner.createAdapter()

    init {
        binding.recycler.layoutManager = GridLayoutManager(binding.root.context, 2, GridLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = adapter
    }
}
