/*
 * Runs a frame request as a resumable state machine. Label 0 checks the latch and parks on it
 * while it is closed, label 1 resumes after the latch opened, and label 2 hands back the
 * delegate's result. The action is kept in the frame across the wait and is cleared before the
 * delegate is called.
 */
package unnamed

import java.util.ArrayList

/**
 * Frame clock that waits until [lock] is open before delegating to [delegate].
 */
class LockedCollector(@JvmField val delegate: FrameClock) : FrameClock {
    /**
     * Shared latch whose monitor guards both isOpen and the awaiters list that this method reads
     * and appends to.
     */
    @JvmField val lock = FrameLatch(0x08)

    @Suppress("UNCHECKED_CAST")
    override fun withFrameNanos(onFrame: Function1<*, *>, continuation: Continuation): Any? {
        val frame: LockedCollectorFrame
        // A set high bit in label marks a frame that is being resumed, so the bit is cleared and
        // the frame is reused; otherwise a new frame wraps the caller's continuation.
        if (continuation is LockedCollectorFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = LockedCollectorFrame(this, continuation)
        }
        var action: Function1<*, *> = onFrame
        val pending = frame.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val current = frame.label
        if (current != 0) {
            if (current != 1) {
                if (current == 2) {
                    ResultChecks.throwOnFailure(pending)
                    return pending
                }
                Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            action = frame.savedAction as Function1<*, *>
            ResultChecks.throwOnFailure(pending)
        } else {
            ResultChecks.throwOnFailure(pending)
            val latch = lock
            frame.savedAction = action
            frame.label = 1
            val open = synchronized(latch.monitor) { latch.isOpen }
            val awaited: Any?
            if (open) {
                awaited = Unit
            } else {
                // Parks until the latch opens; the waiter is removed again on cancellation.
                val waiter = CancellableWaiter(1, ContinuationInterception.intercepted(frame))
                waiter.initCancellability()
                synchronized(latch.monitor) {
                    (latch.awaiters as ArrayList<Any?>).add(waiter)
                }
                waiter.invokeOnCancellation(CancelHandlers(6, latch, waiter))
                val outcome = waiter.getResult()
                // Any outcome other than COROUTINE_SUSPENDED means the waiter resumed at once, so
                // execution goes straight on to the delegate.
                awaited = if (outcome !== suspended) Unit else outcome
            }
            if (awaited === suspended) {
                return suspended
            }
        }
        val clock = delegate
        // Label 2 is set before the call, so a delegate that suspends resumes this frame at the
        // branch that only returns its result.
        frame.savedAction = null
        frame.label = 2
        val value = clock.withFrameNanos(action, frame)
        if (value !== suspended) {
            return value
        }
        return suspended
    }
}
