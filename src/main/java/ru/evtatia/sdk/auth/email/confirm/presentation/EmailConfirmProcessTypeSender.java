/*
 * Suspend lambda that dispatches one ProcessTypeAction, built from the route's process type, to
 * the store's actions and then completes with Unit. Its body has no suspension point, so a single
 * invokeSuspend call finishes it.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.email.confirm.ProcessTypeAction;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.CountryCodeViewModel;
import unnamed.SuspendLambdaBase;

public final class EmailConfirmProcessTypeSender extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final CountryCodeViewModel store;
    public final AuthRoute.EmailConfirm route;

    public EmailConfirmProcessTypeSender(CountryCodeViewModel store, AuthRoute.EmailConfirm route, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.route = route;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // create ignores its first argument and copies store and route into a new instance tied to
        // the given continuation.
        return new EmailConfirmProcessTypeSender(this.store, this.route, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is ignored; a fresh instance runs its body at once with Unit as the resume value.
        return new EmailConfirmProcessTypeSender(this.store, this.route, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs on the resume value before the dispatch, so if it throws, no action is sent.
        CommonUtils.throwIfFailed(obj);
        ProcessTypeAction action = new ProcessTypeAction(this.route.getProcessType());
        CountryCodeViewModel viewModel = this.store;
        viewModel.actions.dispatch(action);
        return Unit.INSTANCE;
    }
}
