/*
 * Deferred action for the OAuth not-found screen that reads the process id from the stored route
 * and dispatches one action to the view model's store, then returns Unit. Kind 0 dispatches a
 * StartLogin and any other kind a StartRegistration.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.oauth.notFound.StartLogin;
import ru.evtatia.sdk.auth.oauth.notFound.StartRegistration;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.CountryCodeViewModel;

public final class OauthNotFoundAction implements Function0 {
    public final int kind;
    public final CountryCodeViewModel viewModel;
    public final AuthRoute.OauthNotFound route;

    public OauthNotFoundAction(CountryCodeViewModel viewModel, AuthRoute.OauthNotFound route, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.route = route;
    }

    // kind selects which action is sent to the view model
    @Override
    public final Object invoke() {
        int kind = this.kind;
        AuthRoute.OauthNotFound route = this.route;
        CountryCodeViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    // The id is taken from the route when invoke runs, not when the object is
                    // built.
                    StartLogin startLogin = new StartLogin(route.getProcessId());
                    viewModel.store.dispatch(startLogin);
                    return Unit.INSTANCE;
                }
            // Covers kind 1 and any other non-zero value, so an unexpected kind starts
            // registration rather than failing.
            default:
                {
                    StartRegistration startRegistration = new StartRegistration(route.getProcessId());
                    viewModel.store.dispatch(startRegistration);
                    return Unit.INSTANCE;
                }
        }
    }
}
