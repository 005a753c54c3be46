@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Names for animation-core's Transition as the seekable state's snap steps drive it (AnimationSuspendLambda
// and StateChangeLambda are two copies of SeekableTransitionState.snapTo): its target, play time, the reset marker
// that tells its animations which state they snap to, and its end. The members are Kotlin-internal; updateTarget
// hands on through AnimationOps.java (here Kotlin would pick the extension itself). CoroutineTask3's TimedAnimation (a
// copy of the navigation host's cancelled back gesture, which reads the transition's total duration) is the same.
package unnamed

import androidx.compose.animation.core.Transition

typealias TransitionDriver = Transition<Any?>

typealias TransitionController = Transition<Any?>

fun Transition<Any?>.updateTarget(target: Any?) = AnimationOps.updateTarget(this, target)

fun Transition<Any?>.setPlayTime(playTimeNanos: Long) {
    this.playTimeNanos = playTimeNanos
}

fun Transition<Any?>.applySnap(fraction: Float) = resetAnimationFraction(fraction)

fun Transition<Any?>.resetFraction(fraction: Float) = resetAnimationFraction(fraction)

fun Transition<Any?>.onEnd() = onTransitionEnd()

val Transition<*>.durationNanos: ValueHolder get() = ValueHolder { totalDurationNanos }
