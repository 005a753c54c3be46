/*
 * Maps a TransitionState to a value chosen by kind. Kind 0 yields an animation spec, and kind 1
 * yields a scale origin taken from the owner's enter or exit data.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TransitionStateLambda(
    @JvmField val owner: TransitionNode,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val state = p1 as TransitionState
            val update = if (state.isTransitioningTo(VisibilityState.PreEnter, VisibilityState.Visible)) {
                null
            } else if (state.isTransitioningTo(VisibilityState.Visible, VisibilityState.PostExit)) {
                // the exit data is read but its value is not used
                owner.exit.data
                null
            } else {
                TransitionDefaults.defaultSpec
            }
            // Both transition branches give null and the other branch gives the default, so every
            // state ends with TransitionDefaults.defaultSpec.
            update ?: TransitionDefaults.defaultSpec
        }
        else -> {
            val state = p1 as TransitionState
            // Entering uses the enter scale's origin and exiting uses the exit scale's. Without a
            // scale, or in any other state, the default origin is returned.
            if (state.isTransitioningTo(VisibilityState.PreEnter, VisibilityState.Visible)) {
                val scale = owner.enter.data.scale
                if (scale != null) scale.origin else TransitionDefaults.defaultOrigin
            } else if (state.isTransitioningTo(VisibilityState.Visible, VisibilityState.PostExit)) {
                val scale = owner.exit.data.scale
                if (scale != null) scale.origin else TransitionDefaults.defaultOrigin
            } else {
                TransitionDefaults.defaultOrigin
            }
        }
    }
}
