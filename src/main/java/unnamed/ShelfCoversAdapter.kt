package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import fenbenor.me.entities.Cover

/** The covers of one shelf row as catalog cards (item_catalog, CoverViewHolder), as [delegate] shows them. */
class ShelfCoversAdapter(private val delegate: ShelfItemDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoverActionHandler {
    var items: List<Cover> = emptyList()

    /** Shows [list] in place of the current covers. */
    fun submitList(list: List<Cover>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_catalog, parent, false)
        view.layoutParams = RecyclerView.LayoutParams(delegate.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        fun <T : View> find(id: Int): T = view.findViewById<T>(id)!!
        val binding = CoverBinding(
            view, find<View>(R.id.cover_card), find<View>(R.id.menu_button), find<TextView>(R.id.release_date_text),
            find<View>(R.id.release_divider), find<TextView>(R.id.badge_text), find<ImageView>(R.id.badge_icon),
            find<ProgressBar>(R.id.progress), find<View>(R.id.info_layout), find<ImageView>(R.id.cover_image),
            find<ImageView>(R.id.cover_image_secondary), find<View>(R.id.placeholder),
        )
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
        val anchor = attached?.findViewHolderForAdapterPosition(position)?.itemView ?: return
        delegate.onDotsMenuClick(cover, anchor)
    }

    private var attached: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attached = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (attached === recyclerView) attached = null
    }
}
