/*
 * Implements a three-argument suspend callback whose kind selects the work: kind 0 sets a captured
 * MutableState to false, kind 1 only checks the result, and kind 2 returns its first value. invoke
 * builds a fresh instance bound to the caller's continuation and the captured payload, then runs
 * its body at once through invokeSuspend. Kind 2 instead performs the same steps inline.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class SuspendInvoker extends SuspendLambdaBase implements ComposeRenderer {
    public final int kind;
    /**
     * Not final because the kind 2 path assigns it after construction.
     */
    public Object payload;

    /**
     * This constructor always produces kind 2 and leaves payload null until it is set.
     */
    public SuspendInvoker(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 2;
    }

    /**
     * Kinds 0 and 1 are created here with arity 3 and the captured payload.
     */
    public SuspendInvoker(Object payload, Continuation continuation, int id) {
        super(3, continuation);
        this.kind = id;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) p1;
                ((Number) p2).floatValue();
                Continuation continuation2 = (Continuation) p3;
                SuspendInvoker invoker = new SuspendInvoker((MutableState)this.payload, continuation2, 0);
                return invoker.invokeSuspend(Unit.INSTANCE);
            case 1:
                Collector collector = (Collector) p1;
                Throwable th = (Throwable) p2;
                Continuation continuation22 = (Continuation) p3;
                SuspendInvoker invoker2 = new SuspendInvoker((ErrorTarget) this.payload, continuation22, 1);
                return invoker2.invokeSuspend(Unit.INSTANCE);
            default:
                // Kind 2 and any higher kind land here: previous is stored as the payload and
                // returned after the same result check that invokeSuspend performs.
                npi.spay.r20 previous = (npi.spay.r20) p1;
                npi.spay.r20 next = (npi.spay.r20) p2;
                Continuation p3Continuation = (Continuation) p3;
                SuspendInvoker suspendInvoker = new SuspendInvoker(3, p3Continuation);
                suspendInvoker.payload = previous;
                Unit unit = Unit.INSTANCE;
                CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(unit);
                return (npi.spay.r20)suspendInvoker.payload;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // Each branch first passes the resumed result through CommonUtils.throwIfFailed
                // before using the payload.
                CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                ((MutableState)this.payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspendedMarker2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendedMarker3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                return (npi.spay.r20)this.payload;
        }
    }
}
