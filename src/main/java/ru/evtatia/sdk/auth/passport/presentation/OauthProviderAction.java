/*
 * Deferred action for one OAuth provider that dispatches a single PassportProfile action naming
 * the stored provider to the view model's store and returns Unit. Kind 0 starts binding that
 * social account, and any other kind unbinds it.
 */
package ru.evtatia.sdk.auth.passport.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.passport.PassportProfile;

import unnamed.CountryCodeViewModel;

public final class OauthProviderAction implements Function0 {
    public final int kind;
    public final CountryCodeViewModel viewModel;
    public final OauthServiceProvider provider;

    public OauthProviderAction(CountryCodeViewModel viewModel, OauthServiceProvider provider, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.provider = provider;
    }

    // kind selects which action is sent to the view model
    @Override
    public final Object invoke() {
        int kind = this.kind;
        OauthServiceProvider provider = this.provider;
        CountryCodeViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    // A new action object is built on every invoke, so each call dispatches its
                    // own StartBindingSocialAccount.
                    PassportProfile.Action.StartBindingSocialAccount selectProvider = new PassportProfile.Action.StartBindingSocialAccount(provider);
                    viewModel.store.dispatch(selectProvider);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 lands here, so an unexpected kind unbinds the account rather
            // than failing.
            default:
                {
                    PassportProfile.Action.UnbindSocialAccount removeProvider = new PassportProfile.Action.UnbindSocialAccount(provider);
                    viewModel.store.dispatch(removeProvider);
                    return Unit.INSTANCE;
                }
        }
    }
}
