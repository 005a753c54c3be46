package unnamed

/*
 * SearchCoverCallback's names for another version's per-item impression tracking of a search block
 * (an item counts as shown after a second in view). The running SearchViewModel reports a result
 * page once through MetricsTracker and keeps no per-item block tracker, so its slot stays empty and
 * that branch of the callback counts nothing.
 */

/** An item of a block, as the visibility tracker reports it (its place in the search list). */
typealias ImpressionItem = SearchPosition

/** The block a tracker follows: its id and the items that belong to it. */
interface ImpressionBlock {
    val id: Long

    fun includes(item: ImpressionItem): Boolean
}

/** One block's impression tracking: items shown, items waiting with their first-seen time. */
interface ImpressionTracker {
    val block: ImpressionBlock
    val shown: MutableSet<ImpressionItem>
    val pending: MutableMap<ImpressionItem, Long>
    val newlyShown: MutableSet<ImpressionItem>
    val finished: Boolean
    val active: Boolean
    var startTime: Long
}

/** The tracker of the block being shown, if any. */
class ImpressionSlot(val current: ImpressionTracker?)

/** Blocks whose impressions were already reported: the result pages already counted as shown. */
val SearchViewModel.reportedBlockIds: Set<Long> get() = shownSessions

/** The running view model keeps no per-item block tracker (see above). */
val SearchViewModel.impressionState: ImpressionSlot get() = ImpressionSlot(null)

/** A pending first-seen time later than [now] (the clock went back) is moved back to [now]. */
class PendingTimeAdjuster(val now: Long) {
    fun invoke(item: ImpressionItem, firstSeen: Long): Long = if (firstSeen > now) now else firstSeen
}
