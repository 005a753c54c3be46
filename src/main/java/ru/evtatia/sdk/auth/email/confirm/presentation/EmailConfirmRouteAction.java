/*
 * Dispatches one request built from the captured email-confirm route. Index 0 sends a
 * ProcessAction and index 1 a ProcessRequest, both from the process type and id; any other index
 * sends an ExpiringProcessRequest that adds the route's expiry. The route getters run at each
 * invocation, not at construction.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.confirm.ExpiringProcessRequest;
import ru.evtatia.sdk.auth.email.confirm.ProcessAction;
import ru.evtatia.sdk.auth.email.confirm.ProcessRequest;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.CountryCodeViewModel;

public final class EmailConfirmRouteAction implements Function0 {
    public final int index;
    public final CountryCodeViewModel store;
    public final AuthRoute.EmailConfirm route;

    public EmailConfirmRouteAction(CountryCodeViewModel store, AuthRoute.EmailConfirm route, int index) {
        this.index = index;
        this.store = store;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        AuthRoute.EmailConfirm route = this.route;
        CountryCodeViewModel viewModel = this.store;
        switch (this.index) {
            case 0:
                ProcessAction it = new ProcessAction(route.getProcessType(), route.getProcessId());
                viewModel.actions.dispatch(it);
                return Unit.INSTANCE;
            case 1:
                ProcessRequest it2 = new ProcessRequest(route.getProcessType(), route.getProcessId());
                viewModel.actions.dispatch(it2);
                return Unit.INSTANCE;
            default:
                // Reached by every index other than 0 and 1, such as 2 or -1. The expiry is read
                // through getValue() at this moment, so each call carries the value that is
                // current then.
                ExpiringProcessRequest it3 = new ExpiringProcessRequest(route.getProcessType(), route.getProcessId(), route.getExpireAt().getValue());
                viewModel.actions.dispatch(it3);
                return Unit.INSTANCE;
        }
    }
}
