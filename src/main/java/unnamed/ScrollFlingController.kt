package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

/**
 * Queues scroll events in [velocityChannel] and turns them into scrolling followed by a fling.
 */
class ScrollFlingController(
    pointerState: GestureStateFlow,
    val viewConfigHolder: MediaDelegate,
    offsetEmitterScope: ReceiverFunctionAdapter,
    maxVelocityProvider: ScanFlow,
) : InputFlowHolder(pointerState, offsetEmitterScope, maxVelocityProvider) {
  var scrollState: HintAnimationHolder? = null

  /**
   * Capacity is Int.MAX_VALUE, so `offer` in shouldFling is not limited by a small fixed buffer
   * size.
   */
  val velocityChannel: EventChannel = createEventChannel(Int.MAX_VALUE)

  /**
   * Dispatches [velocityPx] through this scope and returns the result along the main axis.
   */
  fun FlingScrollScope.toScrollDistance(velocityPx: Float): Float {
    val controllerLogic = this@ScrollFlingController.scrollLogic
    // The velocity is turned into a main-axis offset before dispatch, and the consumed offset is
    // mapped back to a signed float.
    val offset = controllerLogic.toOffset(controllerLogic.directedDelta(velocityPx))
    val scopeLogic = this.logic
    return controllerLogic.offsetToFloat(
      controllerLogic.directedOffset(scopeLogic.dispatchScroll(scopeLogic.nestedDispatcher, offset, 1))
    )
  }

  /**
   * Scrolls by [velocityProvider] and any queued events, then flings with the tracked velocity.
   * When no velocity was tracked, one is derived from the remaining delta, limited by [scrollRange].
   */
  suspend fun GestureStateFlow.animateFling(
    velocityProvider: VelocityState,
    density: Float,
    scrollRange: Float,
  ) {
    val controller = this@ScrollFlingController
    val tracker = controller.velocityTracker
    val latest = Ref.ObjectRef<VelocityState>()
    latest.element = velocityProvider
    val eventTime = velocityProvider.timeMillis
    val eventDelta = velocityProvider.delta
    // A packed delta holds x as Float raw bits in the high 32 bits and y in the low 32 bits.
    tracker.horizontal.addSample(Float.fromBits((eventDelta shr 32).toInt()), eventTime)
    tracker.vertical.addSample(Float.fromBits((eventDelta and 0xffffffffL).toInt()), eventTime)

    // Events queued before the fling starts are drained here, so they count toward the tracked
    // velocity and the first scroll.
    val pending = sumVelocities(controller.velocityChannel)
    if (pending != null) {
      val pendingTime = pending.timeMillis
      val pendingDelta = pending.delta
      tracker.horizontal.addSample(Float.fromBits((pendingDelta shr 32).toInt()), pendingTime)
      tracker.vertical.addSample(Float.fromBits((pendingDelta and 0xffffffffL).toInt()), pendingTime)
      latest.element = latest.element.combine(pending)
    }

    val remaining = Ref.FloatRef()
    remaining.element = offsetToFloat(directedOffset(latest.element.delta))
    // With nothing to scroll along the main axis, return before running any scroll or fling.
    if (isNearZero(remaining.element)) return

    val animationState = Ref.ObjectRef<Any?>()
    animationState.element = animationStateOf(0.0f)
    controller.runScroll(
      FlingScrollBlock(remaining, animationState, latest, density, controller, scrollRange, this, null)
    )

    var velocity =
      velocityOf(
        tracker.horizontal.calculateVelocity(Float.MAX_VALUE),
        tracker.vertical.calculateVelocity(Float.MAX_VALUE),
      )
    if (velocity == 0L) {
      // No tracked velocity: derive one from what is left to scroll.
      val speed = min(abs(remaining.element) / 100.0f, scrollRange)
      val axisVelocity = directedDelta(sign(remaining.element)) * speed * 1000.0f
      velocity =
        if (axisVelocity == 0.0f) {
          // A zero derived velocity stays 0L instead of being packed along one axis.
          0L
        } else if (orientation == ScrollAxis.Horizontal) {
          velocityOf(axisVelocity, 0.0f)
        } else {
          velocityOf(0.0f, axisVelocity)
        }
    }
    controller.onFling(FlingVelocity(velocity))
  }

  /**
   * Queues the scroll of [velocityTracker] when the content can move in its direction.
   * Returns whether the event was queued, or [consumesByDefault] when it cannot scroll.
   */
  fun shouldFling(velocityTracker: ItemGroup): Boolean {
    val density = this.density
    val viewConfiguration = viewConfigHolder.platformConfig as ViewConfiguration
    val sdkInt = Build.VERSION.SDK_INT
    // Above API 26 the ViewConfiguration scroll factors are used; older levels use 64 dp per unit.
    // Both factors are negated, so the scaled delta has the opposite sign to the wheel delta.
    val verticalFactor = -(if (sdkInt > 26) verticalScrollFactor(viewConfiguration) else density.toPx(64.0f))
    val horizontalFactor = -(if (sdkInt > 26) horizontalScrollFactor(viewConfiguration) else density.toPx(64.0f))

    val changes = velocityTracker.changes
    var sum = PointerOffset(0L)
    val size = changes.size
    var canScroll = false
    for (index in 0 until size) {
      // Sum of scrollDelta over every pointer change in this event.
      sum = PointerOffset(PointerOffset.add(sum.packedValue, changes[index].scrollDelta))
    }
    val total = sum.packedValue

    val scaledX = Float.fromBits((total shr 32).toInt()) * horizontalFactor
    val scaledY = Float.fromBits((total and 0xffffffffL).toInt()) * verticalFactor
    // Repacked in the same layout: x in the high bits, y in the low bits.
    val scaled = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)

    val logic = scrollLogic
    val axisDelta = logic.axisValue(logic.directedOffset(scaled))
    // A zero main-axis delta leaves canScroll false, so the result is consumesByDefault.
    if (axisDelta != 0.0f) {
      val target = logic.target
      canScroll = if (axisDelta > 0.0f) target.canScrollForward() else target.canScrollBackward()
    }
    if (canScroll) {
      val event = VelocityState(scaled, velocityTracker.changes.first().uptimeMillis, false)
      // True only when the channel accepted the event.
      return velocityChannel.offer(event) !is ChannelFailure
    }
    return consumesByDefault
  }

  companion object {
    /**
     * Waits up to [timeoutMillis] for the next queued event and makes it the current one.
     * Returns whether there is still a non-zero delta to scroll.
     */
    @JvmStatic
    suspend fun flingStep(
      controller: ScrollFlingController,
      element: Ref.ObjectRef<VelocityState>,
      threshold: Ref.FloatRef,
      starGestureStateFlow: GestureStateFlow,
      animationState: Ref.ObjectRef<Any?>,
      timeoutMillis: Long,
    ): Boolean {
      // A negative timeout ends the fling loop without waiting.
      if (timeoutMillis < 0L) return false
      val next = runWithTimeout(timeoutMillis, ReceiveNextEvent(controller, null)) as VelocityState?
      if (next == null) return false

      val applyImmediately = element.element.applyImmediately
      val delta = next.delta
      val timeMillis = next.timeMillis
      // Delta and time come from the new event, but applyImmediately is kept from the current one.
      element.element = VelocityState(delta, timeMillis, applyImmediately)
      threshold.element = starGestureStateFlow.axisValue(starGestureStateFlow.directedOffset(delta))
      animationState.element = animationStateOf(0.0f)

      val tracker = controller.velocityTracker
      val sampleTime = next.timeMillis
      val sampleDelta = next.delta
      // Each received event also feeds the tracker, so the final fling velocity includes it.
      tracker.horizontal.addSample(Float.fromBits((sampleDelta shr 32).toInt()), sampleTime)
      tracker.vertical.addSample(Float.fromBits((sampleDelta and 0xffffffffL).toInt()), sampleTime)

      // A near-zero main-axis delta stops the loop.
      return !isNearZero(threshold.element)
    }

    /**
     * Drains the events queued in [channel] and combines them into one, or returns null if none.
     */
    @JvmStatic
    fun sumVelocities(channel: EventChannel): VelocityState? {
      val poll = ChannelPoll(channel, 0)
      var sum: VelocityState? = null
      // Events are combined in arrival order; an empty channel leaves sum null.
      val iterator = sequenceIteratorOf(SequenceBuilderBlock(poll, null, 3))
      while (iterator.hasNext()) {
        var next = iterator.next() as VelocityState
        if (sum != null) {
          next = sum.combine(next)
        }
        sum = next
      }
      return sum
    }
  }
}
