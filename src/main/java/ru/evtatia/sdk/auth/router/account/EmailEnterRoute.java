/*
 * Serves the e-mail entry destination for two flows from one class. Both branches run the same
 * steps: they decode the route, look up the view model under "EmailEnter" and call the same
 * controller. Only the dependencies object and the navigation actions are cast to flow-specific
 * types. The caller must pair the kind with matching objects, or a cast throws ClassCastException
 * at composition time.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import unnamed.AppLog;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import unnamed.SuspendFunction4;

/**
 * Renders the email entry screen. Kind 0 reads the account component and routes through the
 * account navigation actions. Any other kind reads the auth component and routes through the auth navigation actions.
 */
public final class EmailEnterRoute implements SuspendFunction4 {
    // 0 uses account dependencies, any other value uses session dependencies
    public final int kind;
    public final Config config;
    public final RemoteConfig remoteConfig;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    /**
     * Declared with the shared base type; each branch casts it to its flow's navigation actions
     * before use.
     */
    public final ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions authNavigator;
    /**
     * Typed Object because it holds one of two unrelated component types, chosen by kind.
     */
    public final Object dependencies;

    /**
     * Nothing here ties the kind to the argument types; a mismatched pair fails only at a cast
     * inside invoke.
     */
    public EmailEnterRoute(Config config, RemoteConfig remoteConfig,
            ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages,
            ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions authNavigator, Object dependencies, int kind) {
        this.kind = kind;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.errorMessages = authErrorMessages;
        this.authNavigator = authNavigator;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions authNavigator = this.authNavigator;
        Object dependencies = this.dependencies;
        // Compared by identity with remembered values to tell an unfilled slot from a stored one.
        Object empty = ComposerEmpty.EMPTY;
        // Carries the Unit result. It stays null on the failure path.
        Object result = null;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    NavBackStackEntry it = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    // The raw fourth argument is passed as a Number, together with the scope and
                    // the entry, before any composer call.
                    ru.evtatia.sdk.auth.net.utils.AuthScreensKt.checkArguments((Number) obj4, render, it);
                    Composer composerRuntime = composer;
                    // Each branch opens its own group key, so the composer keeps the two branches'
                    // remembered routes in separate groups.
                    composerRuntime.startReplaceGroup(2015128496);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    // Empty only on the first composition of this group; the decoded route is then
                    // stored and reused, with no key tied to the back stack entry.
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute.EmailEnter) AppLog.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute.EmailEnter.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute.EmailEnter emailEnter = (AuthRoute.EmailEnter) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    // Throws ClassCastException if an instance built with kind 0 was given an auth
                    // component.
                    AccountEntryActivityComponent accountDependencies = (AccountEntryActivityComponent) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    // Without an owner no view model can be obtained, so the else branch runs.
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerRuntime, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
                        ViewModelProvider.Factory factory = accountDependencies.getEmailEnterViewModelFactory();
                        // Both branches use the same key. Within one store, an existing model
                        // under "EmailEnter" is returned whichever component's factory is passed.
                        RuntimeViewModel model = new ViewModelProvider(store, factory).get("EmailEnter",
                                RuntimeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        RuntimeViewModel viewModel = model;
                        // Requires the account navigation actions; the other branch narrows the
                        // same field to the auth type.
                        AccountNavHostNavigationActions accountAuthRouter = (AccountNavHostNavigationActions) authNavigator;
                        ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt.EmailEnterController(viewModel,
                                emailEnter, config, remoteConfig, errorMessages, accountAuthRouter, composerRuntime, 0);
                        // Unit is recorded only after the controller call returns normally.
                        result = Unit.INSTANCE;
                    } else {
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
            default:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    NavBackStackEntry it = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ru.evtatia.sdk.auth.net.utils.AuthScreensKt.checkArguments((Number) obj4, render, it);
                    Composer composerRuntime = composer;
                    // A different group key from the account branch, for the same separation of
                    // remembered slots.
                    composerRuntime.startReplaceGroup(1083041198);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute.EmailEnter) AppLog.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute.EmailEnter.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute.EmailEnter emailEnter = (AuthRoute.EmailEnter) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    // The session branch takes the auth flow's factory.
                    AuthEntryActivityComponent sessionDependencies = (AuthEntryActivityComponent) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerRuntime, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
                        // The auth component's factory builds the model only when no model exists
                        // yet under the shared "EmailEnter" key.
                        ViewModelProvider.Factory factory = sessionDependencies.getEmailEnterViewModelFactory();
                        RuntimeViewModel model = new ViewModelProvider(store, factory).get("EmailEnter",
                                RuntimeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        RuntimeViewModel viewModel = model;
                        // Throws ClassCastException unless the stored navigation actions are the
                        // auth type.
                        ru.evtatia.sdk.auth.router.auth.AuthNavigationActions authRouter = (ru.evtatia.sdk.auth.router.auth.AuthNavigationActions) authNavigator;
                        ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt.EmailEnterController(viewModel,
                                emailEnter, config, remoteConfig, errorMessages, authRouter, composerRuntime, 0);
                        result = Unit.INSTANCE;
                    } else {
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    // Returns Unit on success and null after the check failure.
                    return result;
                }
        }
    }
}
