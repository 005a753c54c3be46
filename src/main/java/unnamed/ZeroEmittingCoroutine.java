/*
 * Suspend lambda that takes a collector and sets one of two values on its owner to 0, chosen by
 * type: 0 sets primary, and any other value sets secondary. create copies the owner and type into
 * a new instance bound to the given completion, and invoke builds that instance and runs its body
 * at once with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZeroEmittingCoroutine extends SuspendLambdaBase implements Function2 {

    public final int type;
    public final CounterState owner;

    public ZeroEmittingCoroutine(CounterState owner, Continuation completion, int type) {
        // Arity 2 matches the collector and continuation that invoke receives.
        super(2, completion);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.type) {
            case 0:
                return new ZeroEmittingCoroutine(this.owner, completion, 0);
            default:
                return new ZeroEmittingCoroutine(this.owner, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object collector, Object completion) {
        switch (this.type) {
            case 0:
                return ((ZeroEmittingCoroutine) this.create((Collector) collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ZeroEmittingCoroutine) this.create((Collector) collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.type) {
            case 0: {
                Object suspended = CoroutineState.COROUTINE_SUSPENDED;
                // The incoming result is checked for failure before the owner's value is written.
                CommonUtils.throwIfFailed(result);
                this.owner.primary.setValue(new Integer(0));
                break;
            }
            default: {
                Object suspended = CoroutineState.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(result);
                this.owner.secondary.setValue(new Integer(0));
            }
        }

        // Neither branch suspends, so every run ends here and returns Unit.
        return Unit.INSTANCE;
    }
}
