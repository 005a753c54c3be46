/*
 * Supplies the composable bodies of two auth destinations through one SuspendFunction4 class,
 * whose kind, set by the chosen constructor, selects the branch. Both branches hand the flags,
 * scope and entry to consumeNumberCallback and get a view model from the current
 * ViewModelStoreOwner with a StatelessViewModelFactory. Each then passes that view model and the
 * stored config object to a screen function. Neither branch reads a route from the back stack
 * entry.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import androidx.compose.runtime.Composer;

import adapters.ErrorLog;

import kotlin.Unit;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.signIn.SignInRequest;
import ru.evtatia.sdk.auth.confirmationHelp.impl.StatelessViewModelFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.router.account.AccountAuthRouter;

import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.LocalViewModelStore;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class QrAuthSuccessContent implements SuspendFunction4 {

    /**
     * 0 when built from Config, which leads to the QrAuthDeclineScreen branch; 1 when built from
     * AccountAuthRouter, which is handled by the default branch.
     */
    public final int kind;

    /**
     * Holds a Config for kind 0 and an AccountAuthRouter for kind 1; invoke casts it according to
     * kind.
     */
    public final Object config;

    /**
     * Selects the QR branch; the Config is later asked for its QR auth config.
     */
    public QrAuthSuccessContent(Config config, SignInRequest signInRequest) {
        kind = 0;
        this.config = config;
    }

    public QrAuthSuccessContent(AccountAuthRouter accountAuthRouter) {
        kind = 1;
        this.config = accountAuthRouter;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        // unit starts as null and is set to Unit.INSTANCE only after a screen is emitted, so a
        // missing store owner yields null.
        Unit unit = null;
        Object configValue = this.config;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    if (storeOwner != null) {
                        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                        // The StatelessViewModelFactory is only consulted when no view model is
                        // stored yet under "QrAuthSuccess".
                        StatelessViewModelFactory factory = new StatelessViewModelFactory(3);
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("QrAuthSuccess", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        // The screen receives only the QR auth config taken from Config, not the
                        // Config itself.
                        AuthScreensKt.QrAuthDeclineScreen((CountryCodeViewModel) viewModel, ((Config) configValue).getQrAuthConfig(), composerImpl, 0);
                        unit = Unit.INSTANCE;
                    } else {
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            default:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    if (storeOwner != null) {
                        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                        // Stored under "OauthFailure", a separate key from the other branch, so
                        // the two destinations never share a view model in the same store.
                        StatelessViewModelFactory factory = new StatelessViewModelFactory(1);
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("OauthFailure", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        AuthScreensKt.OauthFailureRouteContent((CountryCodeViewModel) viewModel, (AccountAuthRouter) configValue, composerImpl, 0);
                        unit = Unit.INSTANCE;
                    } else {
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
        }
    }
}
