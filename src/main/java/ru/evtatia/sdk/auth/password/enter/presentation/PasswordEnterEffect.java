/*
 * A suspend lambda of arity 2 that forwards one captured PasswordEnter.Action to the
 * CountryCodeViewModel.Actions it receives. Both create and invoke build a new instance bound to
 * the given continuation and store the receiver in L$0. invoke then runs invokeSuspend at once,
 * which rethrows a failed result and calls handle. The body never suspends, so invoke returns Unit
 * rather than the suspension marker.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.CountryCodeViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.ResultKt;
import ru.evtatia.sdk.auth.password.enter.PasswordEnter;
import unnamed.SuspendLambdaBase;

public final class PasswordEnterEffect extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final PasswordEnter.Action $action;
    /**
     * Receiver slot, filled before invokeSuspend reads it. Each call gets its own instance, so
     * runs share the captured action but never a receiver.
     */
    public Object L$0;

    public PasswordEnterEffect(PasswordEnter.Action action, Continuation continuation) {
        super(2, continuation);
        this.$action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PasswordEnterEffect passwordEnterEffect = new PasswordEnterEffect(this.$action, continuation);
        passwordEnterEffect.L$0 = obj;
        return passwordEnterEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountryCodeViewModel.Actions handler = (CountryCodeViewModel.Actions) obj;
        PasswordEnterEffect passwordEnterEffect = new PasswordEnterEffect(this.$action, (Continuation) obj2);
        passwordEnterEffect.L$0 = handler;
        return passwordEnterEffect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // An exception carried in obj is thrown here, before the action reaches the handler.
        ResultKt.throwOnFailure(obj);
        ((CountryCodeViewModel.Actions) this.L$0).handle(this.$action);
        return Unit.INSTANCE;
    }
}
