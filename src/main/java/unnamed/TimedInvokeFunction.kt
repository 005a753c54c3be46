/*
 * For each frame time, builds a FrameScope from the request, the animation's converter and target
 * value, and the velocity. It runs that scope through FrameDriver.runFrame and then records it in
 * originRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class TimedInvokeFunction(
    @JvmField val originRef: Ref.ObjectRef<FrameScope<Any?>?>,
    @JvmField val request: Any?,
    @JvmField val meta: FrameAnimation,
    @JvmField val stmtProps: VelocityVector,
    @JvmField val context: FrameState,
    @JvmField val handlerTimeout: Float,
    @JvmField val catchMode: Function1<Any?, Unit>,
) : Function1<Long, Unit> {
    override fun invoke(time: Long) {
        val e = time
        val callId = meta.converter()
        val safeContext = meta.targetValue()
        val stackFrame =
            FrameScope(
                request,
                callId,
                stmtProps,
                e,
                safeContext,
                e,
                TaggedFrameCallback(1, context),
            )
        FrameDriver.runFrame(
            stackFrame,
            e,
            handlerTimeout,
            meta,
            context,
            catchMode,
        )
        // This is set only after runFrame returns, so during the run originRef still holds the
        // previous frame's scope.
        originRef.element = stackFrame
    }
}
