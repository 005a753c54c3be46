/*
 * Defines two suspend lambdas, selected by variant, that take no input and both finish with
 * DefaultAuthResult. create builds a fresh instance with the same variant for each new coroutine
 * start, and invoke and invokeSuspend both return the same singleton result. Since neither body
 * suspends, the result is returned directly instead of COROUTINE_SUSPENDED.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import unnamed.tpe;

public final class AuthSuspendLambda extends tpe implements Function1<Object, Object> {
    // Selects which lambda body runs.
    public final int variant;

    public AuthSuspendLambda(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Continuation create(Continuation completion) {
        switch (this.variant) {
            case 0:
                // Arity 1 goes to the superclass, matching Function1. The variant is copied, so
                // the fresh instance runs the same body.
                return new AuthSuspendLambda(1, 0, completion);
            default:
                return new AuthSuspendLambda(1, 1, completion);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        DefaultAuthResult authResult = DefaultAuthResult.INSTANCE;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0: {
                new AuthSuspendLambda(1, 0, continuation);
                Unit unit = Unit.INSTANCE;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Unit is never a failure, so this call passes and DefaultAuthResult is returned.
                ResultKt.throwOnFailure(unit);
                return authResult;
            }
            default: {
                new AuthSuspendLambda(1, 1, continuation);
                Unit unit = Unit.INSTANCE;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(unit);
                return authResult;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        DefaultAuthResult authResult = DefaultAuthResult.INSTANCE;
        switch (i) {
            case 0: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the coroutine is resumed with a failure, throwOnFailure rethrows its
                // exception. Otherwise DefaultAuthResult is returned, whatever obj held.
                ResultKt.throwOnFailure(obj);
                return authResult;
            }
            default: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return authResult;
            }
        }
    }
}
