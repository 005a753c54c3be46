/*
 * Builds the item list for one story index. The slides come from the static content when present,
 * otherwise from the story holder. Each slide becomes one item made by the item factory. All of
 * this runs inside an AppLog non-observable section.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ItemListProvider(
    val dataSource: ReaderFragment
) {
    fun buildItems(storyIndex: Int): ArrayList<Any> {
        val trace = AppLog.currentSnapshot()
        val previous = trace?.readObserver()
        // The handle and the previous observer are handed back in finally, so the section is
        // closed even if building throws.
        val handle = AppLog.enterNonObservable(trace)
        try {
            val list = ArrayList<Any>()
            // Static content takes priority over the holder's current value.
            val snapshot = if (dataSource.hasStaticContent) {
                dataSource.staticContent
            } else {
                dataSource.storyHolder.value
            }
            // If there is no snapshot, an empty list is returned.
            if (snapshot != null) {
                // One IntRef, starting at 1, is shared by every callback built in this loop, so a
                // change made through one callback is seen by all of them.
                val slideIndex = Ref.IntRef()
                slideIndex.element = 1
                val slides = snapshot.itemLoader(storyIndex)
                for (i in slides.indices) {
                    val (slideId, layoutRes) = slides[i]
                    list.add(
                        dataSource.itemFactory.create(
                            slideId,
                            layoutRes.resourceId,
                            false,
                            ItemCallback(null, slideIndex, slides, storyIndex, snapshot)
                        )
                    )
                }
            }
            return list
        } finally {
            AppLog.restore(trace, handle, previous)
        }
    }
}
