// VariantHolder's names for the animation state of its scroll-by-delta case (Compose animation-core's
// public AnimationState) and the job that runs it.
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.copy

typealias AnimState = AnimationState<Float, AnimationVector1D>
typealias AnimVector = AnimationVector1D
typealias Fade = kotlinx.coroutines.Job

object AnimStates {
    /** The same animation state (velocity, times, running flag) with a new value. */
    @JvmStatic
    fun copyWithValue(state: AnimState, value: Float): AnimState = state.copy(value = value)
}

/** The audio service's connection whose playback state and metadata the playback badge reads (kind 9). */
typealias Bundle2 = MediaConnection
