/*
 * Each call computes one value fresh from the owner, chosen by caseIndex. The cases give the
 * anchors, the anchors paired with valueHolder's value, a resolved settle target, a progress
 * fraction clamped to 0..1, the Boolean state, or, for any other index, the owner's offset. Cases
 * 2 and 4 return cachedHolder's value when it is non-null, and fall back to mutableState when the
 * current offset is NaN.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

class LazyValueProvider(
    private val owner: FlowOwner,
    private val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? =
        when (caseIndex) {
            0 -> owner.anchors()

            1 -> Pair(owner.anchors(), owner.valueHolder.value)

            2 -> {
                owner.cachedHolder.value ?: run {
                    val current = owner.currentOffset()
                    if (current.isNaN()) {
                        owner.mutableState.value
                    } else {
                        val settledValue = owner.mutableState.value
                        val anchors = owner.anchors()
                        val settledOffset = anchors.positionOf(settledValue)

                        // The settled value is kept when its position equals the current offset or
                        // it has no position (NaN).
                        if (settledOffset == current || settledOffset.isNaN()) {
                            settledValue
                        } else if (settledOffset < current) {
                            anchors.findClosestAnchorDirectional(
                                target = current,
                                searchUp = true,
                            ) ?: settledValue
                        } else {
                            anchors.findClosestAnchorDirectional(
                                target = current,
                                searchUp = false,
                            ) ?: settledValue
                        }
                    }
                }
            }

            3 -> {
                val settledOffset = owner.anchors().positionOf(owner.mutableState.value)
                val totalDistance =
                    owner.anchors().positionOf(owner.targetHolder.value) - settledOffset
                // A NaN or near-zero distance reports full progress and avoids dividing by zero.
                // Example: settled 0, target 100, offset 25 gives 0.25. Negative ratios snap to 0
                // and ratios above 0.999999 snap to 1.
                if (totalDistance.isNaN() || abs(totalDistance) <= 1e-6f) {
                    1f
                } else {
                    ((owner.offset() - settledOffset) / totalDistance).let { progress ->
                        when {
                            progress < 1e-6f -> 0f
                            progress > 0.999999f -> 1f
                            else -> progress
                        }
                    }
                }
            }

            4 -> {
                owner.cachedHolder.value ?: run {
                    val current = owner.currentOffset()
                    if (current.isNaN()) {
                        owner.mutableState.value
                    } else {
                        // Unlike case 2, the choice comes from resolveOffset with zero velocity
                        // rather than from a directional anchor search.
                        owner.resolveOffset(
                            current = current,
                            velocity = 0f,
                            settledValue = owner.mutableState.value,
                        )
                    }
                }
            }

            5 -> {
                // Requires the state to hold a Boolean; any other value makes this cast throw.
                owner.mutableState.value as Boolean
            }

            else -> owner.offset()
        }
}
