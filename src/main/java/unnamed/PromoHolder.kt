package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The promotion row; [promo] is its state (views, adapter once made, carousel). */
class PromoHolder(shelves: ShelvesAdapter, binding: PromoSectionBinding, dataStore: SharedDataStore) : RecyclerView.ViewHolder(binding.root) {
    val promo = PromoSection(binding, dataStore, shelves.carousel)

    /** The promotion row's views, its covers adapter (made at the first bind) and the carousel. */
    class PromoSection(val sectionBinding: PromoSectionBinding, val dataStore: SharedDataStore, val carousel: PromotionHolder) {
        var adapter: PromoAdapter? = null
    }
}
