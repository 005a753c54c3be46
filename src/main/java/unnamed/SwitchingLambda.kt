/*
 * One Function1 implementation whose tag selects among four callbacks. amount, receiver, argument
 * and the invoke parameter are reinterpreted for each tag through casts, so a tag paired with the
 * wrong types fails with ClassCastException only when invoked. Tag 0 draws a rotated shape, tag 1
 * feeds one animation step into a scroll, tag 2 places a child, and tag 3 advances a fling by one
 * frame. The secondary constructors fix tags 2 and 3 and reorder their arguments into the primary
 * fields.
 */
package unnamed

import kotlin.jvm.internal.Ref
import unnamed.ScrollAnimationStep as AnimationStep

class SwitchingLambda(
    val amount: Float,
    val receiver: Any?,
    val argument: Any?,
    val tag: Int
) : Function1<Any?, Any?> {

    constructor(child: MeasuredChild, state: OffsetState, offset: Float) : this(offset, child, state, 2)

    constructor(animation: FlingAnimation, speed: Float, onDelta: (Float) -> Unit) : this(speed, animation, onDelta, 3)

    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                val path = receiver as OutlinePath
                val brush = argument as FillBrush
                val scope = p1 as NodeDrawScope
                // The content is drawn first, so the shape is painted on top of it.
                scope.drawContent()
                val drawContext = scope.canvasScope.drawContext
                val previousSize = drawContext.currentSize()
                drawContext.canvas().save()
                try {
                    // The transform applies translate(amount, 0) and then a 45 degree rotation to
                    // the shape only.
                    val transform = drawContext.transform as CanvasTransform
                    transform.translate(amount, 0.0f)
                    transform.rotate(45.0f, 0L)
                    DrawHelper.drawShape(scope, path, brush)
                } finally {
                    // Runs in finally, so the canvas state and size are restored even if drawing
                    // throws.
                    ByteDecoder.restore(drawContext, previousSize)
                }
                return Unit
            }
            1 -> {
                val consumed = receiver as Ref.FloatRef
                val target = argument as ScrollTarget
                val step = p1 as AnimationStep
                // Clamp the animated value so it never overshoots the requested amount
                val current = if (amount > 0.0f) ((step.valueState as ValueHolder).value as Number).toFloat().coerceAtMost(amount)
                else if (amount < 0.0f) ((step.valueState as ValueHolder).value as Number).toFloat().coerceAtLeast(amount)
                else 0.0f
                // Example: amount 100, already consumed 40, animated value 65 gives current 65 and
                // delta 25.
                val delta = current - consumed.element
                // Cancels if the scroll consumed less than offered or the value had to be clamped,
                // for example value 104 against amount 100.
                if (delta != (target.scrollScope as ScrollConsumer).scrollBy(delta) ||
                    current != ((step.valueState as ValueHolder).value as Number).toFloat()
                ) {
                    step.cancel()
                }
                // Counts the whole delta even when the scroll took less, because the animation is
                // already cancelled in that case.
                consumed.element += delta
                return Unit
            }
            2 -> {
                val child = receiver as MeasuredChild
                val state = argument as OffsetState
                val scope = p1 as PlacementHost
                val animated = state.animatedOffset
                // toInt truncates toward zero: 12.9 places at 12 and -3.7 at -3; y is always 0.
                val resolved = if (animated != null) {
                    (animated.currentValue() as Number).toFloat().toInt()
                } else {
                    amount.toInt()
                }
                with(scope) { child.place(resolved, 0) }
                return Unit
            }
            else -> {
                val animation = receiver as FlingAnimation
                @Suppress("UNCHECKED_CAST")
                val onDelta = argument as (Float) -> Unit
                val frameTimeNanos = p1 as Long
                var lastFrame = animation.lastFrameTimeNanos
                // Long.MIN_VALUE marks the first frame, which seeds the clock so the elapsed time
                // is 0.
                if (lastFrame == Long.MIN_VALUE) {
                    animation.lastFrameTimeNanos = frameTimeNanos
                    lastFrame = frameTimeNanos
                }
                val previous = animation.value
                val initial = FloatVector(previous)
                val target = FlingAnimation.target
                // amount 0 jumps to the spec's full duration; otherwise the elapsed time is
                // divided by amount, so 16,000,000 ns with amount 2 gives 8,000,000.
                val playTime = if (amount == 0.0f) {
                    animation.spec.durationNanos(FloatVector(previous), target, animation.velocity)
                } else {
                    MathUtils.roundToLong((frameTimeNanos - lastFrame) / amount)
                }
                val next = (animation.spec.valueAt(playTime, initial, target, animation.velocity) as FloatVector).value
                animation.velocity = animation.spec.velocityAt(playTime, initial, target, animation.velocity) as FloatVector
                // Stored every frame, so the next frame measures only its own elapsed time from
                // this value and the updated velocity.
                animation.lastFrameTimeNanos = frameTimeNanos
                // Old value minus new value: moving from 10 to 7 reports 3, the reverse sign of
                // the change.
                val delta = animation.value - next
                animation.value = next
                onDelta(delta)
                return Unit
            }
        }
    }
}
