package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover

/**
 * The promotion row's covers, one wide image each; a tap runs [onOpen] with the cover, the name
 * "promotion" and its position.
 */
class PromoAdapter(@Suppress("UNUSED_PARAMETER") dataStore: SharedDataStore, private val onOpen: LambdaDispatcher2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Cover> = emptyList()

    /** Shows [list] in place of the current covers. */
    fun submitList(list: List<Cover>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = items[position]
        val image = holder.itemView as ImageView
        image.loadImage(cover.coverImage)
        image.setOnClickListener { onOpen.invoke(cover, "promotion", position) }
    }
}
