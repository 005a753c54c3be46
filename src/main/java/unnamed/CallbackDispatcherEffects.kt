// What CallbackDispatcher's effect and animation cases (1, 2, 4, 5) call under their names: a frame of a
// running animation of AnimatedValueHolder, the back handler's effect, a tooltip's long-press action, and
// the scroll that brings a request into view.
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.core.AnimationVector
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The state an animation of AnimatedValueHolder keeps (its value, velocity and last finish time). */
typealias AnimationStateHolder = TrackedAnimationState<Any?, AnimationVector>

/** The holder's animation state. */
val <T, V : AnimationVector> AnimatedValueHolder<T, V>.internalState: TrackedAnimationState<T, V> get() = animation

/** One run of an animation, frame by frame: its current value and velocity; cancelling stops it after this frame. */
class AnimationScope(initialValue: Any?, velocity: AnimationVector, private val onCancel: () -> Unit) {
    val currentValueState: MutableState<Any?> = mutableStateOf(initialValue)
    var velocityVector: AnimationVector = velocity
    var finishedTimeNanos: Long = Long.MIN_VALUE
    var isRunning: Boolean = true
        private set

    fun cancelAnimation() {
        isRunning = false
        onCancel()
    }
}

/** Copies a frame's value, velocity and finish time into the animation's state. */
object AnimationSync {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateState(scope: AnimationScope, state: TrackedAnimationState<*, *>) {
        val target = state as TrackedAnimationState<Any?, AnimationVector>
        target.valueState.value = scope.currentValueState.value
        target.velocityVector = scope.velocityVector
        target.finishedTimeNanos = scope.finishedTimeNanos
    }
}

/** Registers [callback] with the back dispatcher while [owner] is started. */
fun OnBackPressedDispatcher.attach(owner: LifecycleOwner, callback: OnBackPressedCallback) = addCallback(owner, callback)

/** Undoes an effect when it leaves the composition; kind 4 takes a back callback off its dispatcher. */
class DisposeHandle(val target: Any?, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        (target as? OnBackPressedCallback)?.remove()
    }
}

/** Semantics keys under the names the dispatchers set them by. */
object SemanticsKeys {
    @JvmField val dismiss: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.Dismiss
    @JvmField val expand: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.Expand
    @JvmField val collapse: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.Collapse
    /** The long press on a tooltip's anchor, which shows the tooltip. */
    @JvmField val customAction: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnLongClick
}

/** An accessibility action that shows [target] (a tooltip) in [scope] and reports the action handled. */
class ScopedAction(val scope: CoroutineScope, val target: TooltipState, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch { target.show() }
        return true
    }
}

/** Scroll deltas on one axis: a float to a packed offset and back, and the part of an offset along the axis. */
interface ScrollLogic {
    fun toOffset(delta: Float): Long
    fun toFloat(offset: Long): Float
    fun singleAxisOffset(offset: Long): Long
    val scrollScope: Any?
    /** Scrolls by [offset] from [source] (1: user input) and returns what was consumed. */
    fun performScroll(scope: Any?, offset: Long, source: Int): Long
}

/** A node that animates content into view along its scroll axis. */
interface ScrollAnimator {
    val reverseDirection: Boolean
    val scrollLogic: ScrollLogic
}

/** The scroll a bring-into-view animation runs in. */
interface ScrollSession {
    val logic: ScrollLogic
}

/** The context of the animation (its requests); the scroll step does not read it. */
interface ScrollContext
