/*
 * Runs as a coroutine body that sends one analytics action to a view model's action stream and
 * finishes without suspending. create and invoke each build a fresh instance around the given
 * continuation, and invoke then runs invokeSuspend at once with Unit.INSTANCE.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.api.ProcessType;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;

import kotlin.coroutines.Continuation;
import unnamed.CountryCodeViewModel;
import unnamed.SuspendLambdaBase;
import kotlinx.coroutines.CoroutineScope;

public final class SendAnalyticsSuspendLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final CountryCodeViewModel viewModel;

    public SendAnalyticsSuspendLambda(CountryCodeViewModel countryCodeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = countryCodeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendAnalyticsSuspendLambda(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        return new SendAnalyticsSuspendLambda(this.viewModel, continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed on resumption is rethrown here before any action is sent.
        ResultKt.throwOnFailure(obj);
        // The screen type is always ProcessType.REGISTRATION, whatever flow the view model serves.
        this.viewModel.actions.accept(new EmailConfirm.Action.SendAnalyticsForScreen(ProcessType.REGISTRATION));
        return Unit.INSTANCE;
    }
}
