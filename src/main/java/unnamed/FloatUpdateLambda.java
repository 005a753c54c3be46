/*
 * A coroutine block invoked with a scope, a number and a continuation. It copies the scope and the
 * number into a new instance of itself. When run, it launches a FloatUpdateStep for the shared
 * owner, with that float, in the given scope. The body never suspends and finishes as soon as the
 * launch is made.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class FloatUpdateLambda extends SuspendLambdaBase implements ComposableFunction {
    public float amount;
    public CoroutineScope scope;
    public final FloatSliderHost owner;

    public FloatUpdateLambda(FloatSliderHost owner, Continuation completion) {
        super(3, completion);
        this.owner = owner;
    }

    @Override // unnamed.ComposableFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope2 = (CoroutineScope) obj;
        // Any Number is accepted and narrowed by floatValue; for example, a Double 0.1 becomes the
        // nearest float.
        float floatValue = ((Number) obj2).floatValue();
        Continuation continuation2 = (Continuation) obj3;
        FloatSliderHost sliderHost = this.owner;
        // A fresh instance per call keeps scope and amount from being shared between concurrent
        // invocations; only owner is shared.
        FloatUpdateLambda lambda = new FloatUpdateLambda(sliderHost, continuation2);
        lambda.scope = coroutineScope2;
        lambda.amount = floatValue;
        Unit unit = Unit.INSTANCE;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        CoroutineScope coroutineScope2 = this.scope;
        float f = this.amount;
        FloatSliderHost sliderHost = this.owner;
        CoroutineBuilders.launch(coroutineScope2, null, null, new FloatUpdateStep(sliderHost, f, null, 0), 3);
        return Unit.INSTANCE;
    }
}
