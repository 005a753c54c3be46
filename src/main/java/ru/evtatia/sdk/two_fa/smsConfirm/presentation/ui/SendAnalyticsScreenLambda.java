/*
 * A two-argument suspend lambda that, when run, puts a SendAnalyticsForScreen action for the
 * REGISTRATION process onto the view model's actions consumer and finishes with Unit. Both create
 * and invoke make a fresh copy bound to the same view model and the given continuation.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;

import unnamed.CountryCodeViewModel;
import kotlin.coroutines.Continuation;
import unnamed.tbd;

/**
 * Sends the screen analytics action to the view model.
 */
public final class SendAnalyticsScreenLambda extends tbd implements Function2<Object, Object, Object> {
    public final CountryCodeViewModel $viewModel;

    public SendAnalyticsScreenLambda(CountryCodeViewModel navigationHost, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = navigationHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendAnalyticsScreenLambda(this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored, and each call runs on a new instance, so nothing from an
        // earlier run is shared.
        return new SendAnalyticsScreenLambda(this.$viewModel, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failed Result, this rethrows it before any action is sent.
        ResultKt.throwOnFailure(obj);
        this.$viewModel.actions.accept(new SmsConfirm.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION));
        return Unit.INSTANCE;
    }
}
