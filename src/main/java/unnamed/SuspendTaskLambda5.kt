/*
 * Pointer-gesture loops that run inside a GestureScope. runAnimation updates a shared scale held
 * in density and an offset state from two-pointer events. runWithRetry reruns a gesture block and
 * waits for all pointers to lift between rounds. The other classes report a press and its release
 * to a listener, or feed produced values into a collector.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class SuspendTaskLambda5 {
    // Two-finger zoom and pan: keeps updating scale and offset until no pointer is pressed.
    suspend fun runAnimation(
        offset: MutableState<Offset>,
        density: Density,
        scope: GestureScope
    ) {
        PointerDowns.awaitFirstDown(scope, 3)
        do {
            val event = scope.awaitEvent(EventPass.Main)
            val changes = event.changes
            if (changes.size == 2) {
                // Both reads come before the set below, so previousScale and currentScale hold the
                // same value.
                val previousScale = density.get()
                val currentScale = density.get()
                val sizeNow = OffsetAverages.averageDistance(event, true)
                val sizeBefore = OffsetAverages.averageDistance(event, false)
                // The new scale is the current scale times the ratio of the two average distances;
                // a zero on either side keeps the ratio at 1. Example: distances 200 and 100 at
                // scale 1.5 give 3.0.
                val newScale = currentScale * (if (sizeNow == 0.0f || sizeBefore == 0.0f)
                    1.0f else sizeNow / sizeBefore)
                val centroid = OffsetAverages.averageOffset(event, true)
                // When the centroid equals this fixed packed Offset, pan falls back to zero
                // instead of a difference.
                val pan = if (centroid == Offset(9205357640488583168L)) {
                    Offset(0L)
                } else {
                    centroid - OffsetAverages.averageOffset(event, false)
                }
                val currentCentroid = OffsetAverages.averageOffset(event, true)
                // Example: offset (0,0), centroid (10,10), previousScale 1, newScale 2 and pan
                // zero give (10,10) − (20,20) = (−10,−10).
                offset.value = (offset.value + currentCentroid * previousScale) -
                    (currentCentroid * newScale + pan * previousScale)
                // The clamp happens after the offset is computed, so the offset above uses the
                // unclamped newScale.
                density.set(newScale.coerceIn(1.0f..4.0f))
                // Changes are consumed only while zoomed in, so at scale 1 the events remain
                // available to other handlers.
                if (density.get() > 1.0f) {
                    for (change in changes) {
                        change.consume()
                    }
                }
            } else {
                // Any pointer count other than two resets both scale and offset.
                density.set(1.0f)
                offset.value = Offset(0L)
            }
        } while (changes.any { it.pressed })
    }
}

// Repeats the block while the context is active, waiting for all pointers to be lifted after each round.
suspend fun GestureScope.runWithRetry(
    context: CoroutineContext,
    block: suspend GestureScope.() -> Unit
) {
    // Activity is checked before each round; once it reports false, the loop exits normally.
    while (ContentTypeMapper.isActive(context)) {
        try {
            this.block()
            PagingUtils.awaitAllUp(
                this,
                EventPass.Final
            )
        } catch (error: CancellationException) {
            // A cancellation while the context is still active counts as an interrupted round:
            // wait for all pointers to lift, then loop again. Otherwise it propagates. Other
            // exceptions always propagate.
            if (ContentTypeMapper.isActive(context)) {
                PagingUtils.awaitAllUp(
                    this,
                    EventPass.Final
                )
            } else {
                throw error
            }
        }
    }
}

class SuspendTaskLambda6 {
    // Notifies the listener on the first press and again once that pointer is no longer pressed.
    suspend fun awaitMatching(
        collector: GestureScope,
        matcher: ListHolder
    ) {
        // The down's id is kept so that only this pointer's release ends the wait.
        val down = PointerDowns.awaitFirstDown(collector, 2)
        val downTime = down.uptime
        matcher.onPress()
        while (true) {
            val itemGroup = collector.awaitEvent(EventPass.Main)
            // The wait ends at the first event in which the tracked pointer is missing or no
            // longer pressed.
            if (!itemGroup.changes.any { item ->
                    item.id == down.id && item.pressed
                }) {
                break
            }
        }
        matcher.onRelease()
    }
}

class SuspendTaskLambda7 {
    // Emits the factory's values until it returns null.
    suspend fun emitWhilePresent(collector: Collector2, factory: () -> Any?) {
        while (true) {
            // The factory runs once per emitted value, and the first null ends the loop without
            // reaching the collector.
            val next = factory.invoke() ?: return
            collector.accept(next)
        }
    }
}
