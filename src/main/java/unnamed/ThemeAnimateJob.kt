/*
 * Suspending animation helpers. animateTimer animates toward the target for a positive duration.
 * For a zero duration it runs a mutation unless the state already matches. runFrames waits on the
 * caller's frame clock for as long as the scope stays active.
 */
package unnamed

import kotlin.coroutines.coroutineContext as callerContext

suspend fun SessionRepository.animateTimer(durationMs: Float, targetTheme: ItemKey) {
    // A negative duration fails both checks, so nothing happens.
    if (durationMs > 0f) {
        animateTo(durationMs, (targetState as ProviderInfo).value)
    }
    if (durationMs == 0f) {
        val timerValue = lazyValue ?: return
        // The mutation is skipped only when both current and target already equal targetTheme.
        val sameAsState = (currentState as ProviderInfo).value == targetTheme &&
            (targetState as ProviderInfo).value == targetTheme
        if (sameAsState) return
        MutationRunner.mutate(
            mutationHolder,
            AnimationSuspendLambda(this@animateTimer, targetTheme, timerValue, null),
        )
    }
}

suspend fun ProgressState.animateProgress(targetValue: Float, animationSpec: MotionSpec) {
    (animatable as AnimatedValue).animateTo(targetValue, animationSpec)
}

suspend fun TaskScope.runFrames(
    block: LazyValue2,
) {
    // The scale is read once from the scope and reused for every frame.
    val scale = ContextScale.durationScale(coroutineContext)
    while (Scopes.isActive(this)) {
        // A new FrameCallback is built each loop with the same scale.
        val frameResult = FrameCallback(block, scale, 2)
        FrameClocks
            .frameClockOf(callerContext)
            .awaitFrame(frameResult)
    }
}
