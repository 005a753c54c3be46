package ru.evtatia.sdk.auth.password.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ActionHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.ResultKt;
import unnamed.ScreenAction;
import unnamed.SuspendLambdaBase;

/**
 * Suspend lambda that hands $action to the ActionHandler it is invoked with. It never suspends.
 */
public final class PasswordEnterEffect extends SuspendLambdaBase implements Function2 {
    public final ScreenAction $action;
    public Object L$0;

    public PasswordEnterEffect(ScreenAction action, Continuation continuation) {
        super(2, continuation);
        this.$action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PasswordEnterEffect passwordEnterEffect = new PasswordEnterEffect(this.$action, continuation);
        // The receiver is stored in L$0 because invokeSuspend reads it from there.
        passwordEnterEffect.L$0 = obj;
        return passwordEnterEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActionHandler handler = (ActionHandler) obj;
        // Each invoke builds a fresh instance, so one PasswordEnterEffect can be invoked
        // repeatedly with different handlers.
        PasswordEnterEffect passwordEnterEffect = new PasswordEnterEffect(this.$action, (Continuation) obj2);
        passwordEnterEffect.L$0 = handler;
        return passwordEnterEffect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the action reaches the handler.
        ResultKt.throwOnFailure(obj);
        ((ActionHandler) this.L$0).handle(this.$action);
        return Unit.INSTANCE;
    }
}
