package unnamed

import android.os.Handler

/**
 * The promotion carousel's state: the store its covers are drawn with, what a tap on a cover
 * runs ([onOpen]: the cover, the shelf name and the position), and its automatic scrolling (the
 * main-thread [handler] and the posted [callback]).
 */
class PromotionHolder(val dataStore: SharedDataStore, val onOpen: Any) {
    var handler: Handler? = null
    var callback: Runnable? = null

    /** The posted scroll step. */
    var scrollRunnable: Runnable?
        get() = callback
        set(value) {
            callback = value
        }
}

/** The promotion carousel's state under the shelves adapter's name. */
typealias CarouselState = PromotionHolder
