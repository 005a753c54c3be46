/*
 * Computes animation values from the state tracker held by owner: kind 0 turns a state change into
 * an animation spec between the packed values of its two states, and any other kind maps one state
 * to its packed value by the same rules.
 */
package unnamed

class AnimatedValueLambda(
    private val owner: AnimationOwner,
    private val fallbackValue: Long,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val transitionArgs = value as StateChange
                var startState = fallbackValue
                // For the tracker's current state, the start value is owner.lastValue unless it
                // equals the constant compared against, in which case fallbackValue is kept.
                if (transitionArgs.from() == owner.tracker.current()) {
                    if (!PackedValue.isEqual(owner.lastValue, -9223372034707292160L)) {
                        startState = owner.lastValue
                    }
                } else {
                    // Any other state uses its recorded packed value, or 0 when the tracker has
                    // none for it.
                    startState = owner.tracker.valueStates.get(transitionArgs.from())?.value?.packed ?: 0L
                }

                val endState = owner.tracker.valueStates.get(transitionArgs.to())?.value?.packed ?: 0L
                // Without a transform, a default spec is returned.
                return owner.transform.value?.createSpec(PackedValue(startState), PackedValue(endState))
                    ?: Animations.defaultSpec(0.0f, 400.0f, null, 5)
            }
            else -> {
                return when (value) {
                    owner.tracker.current() -> if (!PackedValue.isEqual(owner.lastValue, -9223372034707292160L)) {
                        PackedValue(owner.lastValue)
                    } else {
                        PackedValue(
                            fallbackValue
                        )
                    }
                    else -> PackedValue(
                        owner.tracker.valueStates.get(value)?.value?.packed
                            ?: 0L
                    )
                }
            }
        }
    }

}
