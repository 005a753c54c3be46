/*
 * Suspendable body, started with a scope and a continuation, that makes one call on a SyncWorker.
 * invoke asks create for a fresh instance bound to the given continuation, carrying the same
 * worker and selector, then runs that instance's invokeSuspend with Unit as the resume value.
 * invokeSuspend first rethrows a failed result through CommonUtils.throwIfFailed. It then calls
 * worker.start for selectors 0, 3 and 6, or worker.update for any other, and returns Unit at once,
 * so the body never suspends.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchedSuspendLambda extends SuspendLambdaBase implements Function2 {

    /**
     * Fixed per instance and copied into each instance that create makes; it alone decides between
     * start and update.
     */
    public final int selector;
    /**
     * Shared by every instance made from this one through create.
     */
    public final SyncWorker worker;

    public DispatchedSuspendLambda(SyncWorker worker, Continuation continuation, int selector) {
        super(2, continuation);
        this.selector = selector;
        this.worker = worker;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps each run tied to its own continuation. Selectors above 6
        // or below 0 become 7, and invokeSuspend sends 7 and any other unlisted value to update,
        // so the mapping holds: selector 9 becomes 7 and still calls update.
        switch(this.selector) {
            case 0:
                return new DispatchedSuspendLambda(this.worker, continuation, 0);
            case 1:
                return new DispatchedSuspendLambda(this.worker, continuation, 1);
            case 2:
                return new DispatchedSuspendLambda(this.worker, continuation, 2);
            case 3:
                return new DispatchedSuspendLambda(this.worker, continuation, 3);
            case 4:
                return new DispatchedSuspendLambda(this.worker, continuation, 4);
            case 5:
                return new DispatchedSuspendLambda(this.worker, continuation, 5);
            case 6:
                return new DispatchedSuspendLambda(this.worker, continuation, 6);
            default:
                return new DispatchedSuspendLambda(this.worker, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Every branch takes the same path, calling create and then invokeSuspend(Unit) on the new
        // instance, never on this one.
        switch(this.selector) {
            case 0: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((DispatchedSuspendLambda)this.create(((j33)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch(this.selector) {
            case 0: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                // A failure delivered as the result is thrown here, before the worker is touched.
                CommonUtils.throwIfFailed(result);
                // The Unit returned next is the final value; no branch returns the suspension
                // marker.
                this.worker.start();
                return Unit.INSTANCE;
            }
            case 1: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.update();
                return Unit.INSTANCE;
            }
            case 2: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.update();
                return Unit.INSTANCE;
            }
            case 3: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.start();
                return Unit.INSTANCE;
            }
            case 4: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.update();
                return Unit.INSTANCE;
            }
            case 5: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.update();
                return Unit.INSTANCE;
            }
            case 6: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.start();
                return Unit.INSTANCE;
            }
            default: {
                k33 marker = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.worker.update();
                return Unit.INSTANCE;
            }
        }
    }
}
