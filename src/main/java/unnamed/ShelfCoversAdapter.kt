/*
 * Shows one shelf row's covers as catalog cards, sized from the delegate's width, and sends each
 * tap, menu click and menu-visibility check back to that delegate. submitList swaps the whole
 * list. The adapter remembers the RecyclerView it is attached to, so that a menu click can find
 * the clicked card's view and use it as the menu's anchor.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover

/** The covers of one shelf row as catalog cards (item_catalog, CoverViewHolder), as [delegate] shows them. */
class ShelfCoversAdapter(private val delegate: ShelfItemDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoverActionHandler {
    var items: List<Cover> = emptyList()

    /** Shows [list] in place of the current covers. */
    fun submitList(list: List<Cover>?) {
        items = list ?: emptyList()
        // No diff is computed, so every visible card is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoverBinding.inflate(parent)
        binding.cardView.layoutParams = RecyclerView.LayoutParams(delegate.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Card height is 1.43 times the width: a width of 200 px gives 286 px, cut down to a whole
        // number by toInt.
        return CoverViewHolder(this, binding, (delegate.width * 1.43).toInt(), delegate.sharedData, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = items[position]
        val card = holder as CoverViewHolder
        card.bindCover(cover, position)
        card.binding.menuButton.visibility = if (delegate.shouldShowDotsMenu(cover)) View.VISIBLE else View.GONE
    }

    override fun onCoverClick(cover: Cover, position: Int) = delegate.onItemClick(cover, position)

    override fun onMenuButtonClick(cover: Cover, position: Int) {
        // If the list is detached, or no card is laid out at that position, the click does
        // nothing.
        val anchor = attached?.findViewHolderForAdapterPosition(position)?.itemView ?: return
        delegate.onDotsMenuClick(cover, anchor)
    }

    private var attached: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attached = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clears the reference only when the list it holds detaches.
        if (attached === recyclerView) attached = null
    }
}
