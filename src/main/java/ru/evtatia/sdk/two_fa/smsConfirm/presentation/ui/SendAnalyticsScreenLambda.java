package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;

import unnamed.h6e;
import unnamed.msb;
import kotlin.coroutines.Continuation;
import unnamed.tbd;
import unnamed.y13;

/**
 * Sends the screen analytics action to the view model.
 */
public final class SendAnalyticsScreenLambda extends tbd implements Function2 {
    public final msb $viewModel;

    public SendAnalyticsScreenLambda(msb navigationHost, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = navigationHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the same view model, so every run has its own state.
        return new SendAnalyticsScreenLambda(this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call starts a new instance rather than reusing this one.
        return new SendAnalyticsScreenLambda(this.$viewModel, (Continuation) obj2).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y13 coroutineSingletons = y13.COROUTINE_SUSPENDED;
        h6e.W(obj);
        // Every run reports ProcessType.REGISTRATION; the config passed to the screen is not
        // consulted here.
        this.$viewModel.f.g(new SmsConfirm.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION));
        // Nothing here suspends, so this always completes on the first call.
        return Unit.a;
    }
}
