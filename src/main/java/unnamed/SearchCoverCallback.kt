/*
 * Handles two search-screen callbacks, selected by kind. Kind 0 opens a tapped cover through the
 * view model's router, but only if that cover still sits at the given index in suggestions. Kind 1
 * updates impression timing for the block with the given id from the set of currently visible
 * items. Timing state lives in the view model's current ImpressionTracker. Its pending map records
 * when each item was first seen, and its shown set collects items that stayed visible long enough.
 */
package unnamed

import android.os.SystemClock
import java.util.LinkedHashSet
import kotlin.jvm.functions.Function2
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.main.SearchFragment

class SearchCoverCallback(
    val fragment: SearchFragment,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val cover = p1 as Cover
            val index = p2 as Int
            val viewModel = fragment.searchViewModel
            // Guards against a stale index: getOrNull returns null for an out-of-range index, so
            // nothing opens in that case.
            if (viewModel.suggestions.getOrNull(index) == cover) {
                viewModel.router?.openCover(cover, CoverOpenParams(index, "top search", null, "search", null))
            }
            Unit
        }
        else -> {
            val id = p1 as Long
            val visibleIds = p2 as Set<*>
            val viewModel = fragment.searchViewModel
            // Blocks already in reportedBlockIds are skipped entirely.
            if (!viewModel.reportedBlockIds.contains(id)) {
                var tracker = viewModel.impressionState.current as ImpressionTracker?
                if (tracker == null || tracker.block.id != id) {
                    tracker = null
                }
                if (tracker != null) {
                    val now = SystemClock.elapsedRealtime()
                    val shown = tracker.shown
                    val pending = tracker.pending
                    if (!tracker.finished && tracker.active) {
                        // Pulls startTime back so that it is never later than now.
                        if (now < tracker.startTime) {
                            tracker.startTime = now
                        }
                        // Each pending timestamp is rewritten through PendingTimeAdjuster for the
                        // current time before the checks below.
                        pending.replaceAll(PendingTimeAdjuster(now)::invoke)
                        val visible = LinkedHashSet<ImpressionItem>()
                        for (element in visibleIds) {
                            val item = element as ImpressionItem
                            if (tracker.block.includes(item)) {
                                visible.add(item)
                            }
                        }
                        // Items that left view or lie outside the block lose their pending time,
                        // so their timer starts over when they reappear.
                        pending.keys.retainAll(visible)
                        // An item counts as shown once it has stayed visible for at least a second.
                        for (item in visible) {
                            if (!shown.contains(item)) {
                                val firstSeen = pending[item]
                                // With firstSeen 5000 and now 6200, the gap of 1200 is at least
                                // 1000, so the item moves to shown and newlyShown. A gap under
                                // 1000 keeps waiting, and a firstSeen later than now falls through
                                // and is reset.
                                if (firstSeen != null && now >= firstSeen) {
                                    if (now - firstSeen >= 1000L) {
                                        shown.add(item)
                                        tracker.newlyShown.add(item)
                                        pending.remove(item)
                                    }
                                    continue
                                }
                                // A first sighting, or a firstSeen later than now, starts the
                                // timer at now.
                                pending[item] = now
                            }
                        }
                    }
                }
            }
            Unit
        }
    }
}
