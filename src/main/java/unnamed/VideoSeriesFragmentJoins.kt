package unnamed

import fenbenor.me.MainActivity

/*
 * What the series screen (VideoSeriesFragment) calls under other names.
 */

/**
 * The activity's shared data as its lazy delegate: the series screen keeps the purchase place there
 * ("video") before it offers the series-end dialog, and reads it back as the event's source.
 */
val MainActivity.routerProvider: Lazy<SharedData> get() = lazyOf(sharedData)

/** Keeps where a purchase is offered from (the last purchase place). */
fun SharedData.setVideo(purchasePlace: String) = setLastPurchasePlace(purchasePlace)

/** The place the last purchase was offered from. */
fun SharedData.getAnalyticsSource(): String? = getLastPurchasePlace()

/** The list helper under the series screen's name: drops the entries [predicate] accepts. */
fun ListOps.process(list: MutableList<Any?>, predicate: (Any?) -> Boolean): Boolean = list.removeAll(predicate)

/**
 * The series' queue test at an episode switch ([kind] 8). Nothing puts an entry in
 * [SeriesUtils.entries], and the test itself is not in the tree.
 */
class SeriesUtilsAction(@JvmField val utils: SeriesUtils, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = throw NotImplementedError("lost: the series queue's test (kind $kind)")
}
