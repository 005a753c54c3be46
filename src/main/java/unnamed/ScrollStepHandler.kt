/*
 * Handles one step of a scroll animation toward a target item. Each call clamps the scroll offset
 * to threshold, asks the controller's snap for the change since the last step, and adds it to the
 * shared startOffset. The scope is stopped when the snap falls short or the offset passes
 * tolerance in the wrong direction. After two or more steps it jumps to within edgeOffset of the
 * target. The Ref fields are shared with the caller across calls, so startOffset, stopped and
 * lastIndex carry state between steps.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ScrollStepHandler(
    val controller: RangeScan,
    val position: Int,
    val threshold: Float,
    val startOffset: Ref.FloatRef,
    val stopped: Ref.BooleanRef,
    val reversed: Boolean,
    val tolerance: Float,
    val lastIndex: Ref.IntRef,
    val edgeOffset: Int,
    val pointer: Int,
    val errorHolder: Ref.ObjectRef<*>
) : (Any?) -> Unit {
    override fun invoke(
        value: Any?
    ) {
            val controller = this.controller
            val collector = controller.owner as PageOwner
            val scope = value as StepScope
            val position = position
            val isInvalid = RangeScanner.isInvalid(controller, position)
            val stopped = this.stopped
            val reversed = reversed
            val pointer = pointer
            if (!isInvalid) {
                // Clamps toward threshold in its own sign. With threshold 50 and offset 80 the
                // value is 50; with threshold -50 and offset -80 it is -50.
                var current =
                    if (threshold > 0.0f) {
                        val current2 = scope.scrollOffset.value as Float
                        if (current2 > threshold) threshold else current2
                    } else {
                        val current2 = scope.scrollOffset.value as Float
                        if (current2 < threshold) threshold else current2
                    }
                // Only the change since the previous step is applied. For example, with current 50
                // and startOffset 20, desired is 30.
                val desired = current - startOffset.element
                val settled = controller.collector.snap(desired)
                if (!RangeScanner.isInvalid(controller, position) && !RangeScanner.isFinished(
                        reversed,
                        controller,
                        position,
                        pointer
                    )
                ) {
                    // If snap used less than the requested delta, the step is ended here with
                    // stopped set to false.
                    if (desired != settled) {
                        scope.stop()
                        stopped.element = false
                        return
                    } else {
                        // startOffset keeps the running total of applied deltas, so the next
                        // step's delta is measured from here.
                        startOffset.element += desired
                        val tolerance = tolerance
                        // Stops once the offset passes tolerance against the travel direction:
                        // above +tolerance when reversed, below -tolerance otherwise.
                        if (reversed) {
                            val current2 = scope.scrollOffset.value as Float
                            if (current2 > tolerance) {
                                scope.stop()
                            }
                        } else {
                            val current2 = scope.scrollOffset.value as Float
                            if (current2 < -tolerance) {
                                scope.stop()
                            }
                        }
                        val lastIndex = lastIndex.element
                        val edgeOffset = edgeOffset
                        if (reversed) {
                            // After at least two steps, jumps instead of scrolling. Reversed: with
                            // position 30, firstIndex 10 and edgeOffset 5, 20 > 5 gives
                            // scrollTo(25, 0). Forward: with lastIndex 40, 10 > 5 gives
                            // scrollTo(35, 0).
                            if (lastIndex >= 2) {
                                val firstIndex = position - controller.firstIndex()
                                if (firstIndex > edgeOffset) {
                                    collector.scrollTo(position - edgeOffset, 0)
                                }
                            }
                        } else if (lastIndex >= 2) {
                            val lastIndex2 = controller.lastIndex() - position
                            if (lastIndex2 > edgeOffset) {
                                collector.scrollTo(position + edgeOffset, 0)
                            }
                        }
                    }
                }
            }
            // Checked on every call, even when the earlier block was skipped. Finishing snaps to
            // the target with pointer as its offset.
            if (RangeScanner.isFinished(reversed, controller, position, pointer)) {
                collector.scrollTo(position, pointer)
                stopped.element = false
                scope.stop()
            } else if (RangeScanner.isInvalid(controller, position)) {
                // Otherwise, if the check still fails, the resolved index and the caller's state
                // go into TargetVisibleException.
                val captured = RangeScan.resolveIndex(controller, position)
                throw TargetVisibleException(captured, errorHolder.element as ScrollAnimationState)
            }
    }
}
