package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A recommendations shelf row: [parentAdapter] holds the row's own covers adapter ([ShelfRow.owner],
 * made by the shelves' item delegate); [decoration] is the spacing set at the last bind.
 */
class ShelfHolder(shelves: ShelvesAdapter, val binding: ShelfBinding) : RecyclerView.ViewHolder(binding.root) {
    val parentAdapter = ShelfRow(shelves.owner.createAdapter())
    var decoration: RecyclerView.ItemDecoration? = null

    /** A shelf row's adapter. */
    class ShelfRow(val owner: ShelfCoversAdapter)
}
