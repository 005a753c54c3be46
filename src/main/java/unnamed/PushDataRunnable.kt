package unnamed

/**
 * One step of the promotion carousel's automatic scrolling: it moves the row to its next cover
 * (after the last, back to the first) and posts itself again in 5 s while the carousel keeps it.
 * [kind] is the merged runnable's case.
 */
class PushDataRunnable(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val promo: PromoHolder.PromoSection,
    private val carousel: PromotionHolder,
) : Runnable {
    override fun run() {
        if (carousel.callback !== this) return
        val recycler = promo.sectionBinding.recycler
        val count = promo.adapter?.itemCount ?: 0
        if (count > 1) {
            val manager = recycler.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
            val current = manager?.findFirstCompletelyVisibleItemPosition() ?: -1
            recycler.smoothScrollToPosition(if (current < 0 || current + 1 >= count) 0 else current + 1)
        }
        carousel.handler?.postDelayed(this, 5000)
    }
}
