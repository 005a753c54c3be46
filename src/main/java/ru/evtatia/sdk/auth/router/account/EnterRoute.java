/*
 * Composes one of two account-entry screens for a navigation destination, and the mode fixed at
 * construction decides which one. Each invoke casts its four untyped arguments to an
 * AnimatedContentScope, a NavBackStackEntry, a Composer and a Number. It converts the entry into
 * an AuthRoute object once and remembers it in the composition. It then gets a RuntimeViewModel
 * from the current ViewModelStoreOwner, using a factory taken from the injected component. Finally
 * it hands the route, the view model and the constructor-supplied config, result data, error
 * messages and navigation actions to that screen's controller composable. Calls must come from
 * inside a composition that provides LocalViewModelStoreOwner.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;


import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.location.LocationHeaderManager;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterActions;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterRouteControllerKt;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterRouteControllerKt;

import unnamed.LogHolder.Log2;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.march.RuntimeViewModel;
import kotlin.Lazy;
import androidx.compose.animation.AnimatedContentScope;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * All state is final and set by the constructor, so one instance can be invoked on every
 * recomposition without carrying anything between calls.
 */
public final class EnterRoute implements SuspendFunction4 {

    /**
     * Fixed for the instance's lifetime, so a given EnterRoute composes the same screen on every
     * call; every nonzero value, negatives included, reaches the default branch.
     */
    public final int mode;

    public final Config config;

    /**
     * Read only for its nullable forceLogin flag in mode 0, and passed whole to the login
     * controller otherwise.
     */
    public final ResultData resultData;

    public final AuthErrorMessages utilHelper;

    /**
     * Only passed on to whichever controller is composed; nothing in this class calls it directly.
     */
    public final AccountNavHostNavigationActions router;

    /**
     * Supplies the ViewModelProvider factories, and only the getter for the selected screen is
     * called.
     */
    public final AccountEntryActivityComponent dependencies;

    public EnterRoute(
            Config config,
            ResultData resultData,
            AccountEntryActivityComponent dependencies,
            AccountNavHostNavigationActions router,
            AuthErrorMessages utilHelper,
            int mode
    ) {
        this.mode = mode;
        this.config = config;
        this.resultData = resultData;
        this.utilHelper = utilHelper;
        this.router = router;
        this.dependencies = dependencies;
    }

    @Override
    public Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Read once for both branches; a remembered slot still holding this value is treated as
        // unfilled, so it is computed and stored.
        Object empty = ComposerEmpty.EMPTY;
        // mode 0 shows the password entry screen, any other value the login entry screen
        switch (mode) {
            case 0:
                AnimatedContentScope navEntry = (AnimatedContentScope) scopeArg;
                NavBackStackEntry route = (NavBackStackEntry) entryArg;
                Composer rawComposer = (Composer) composerArg;
                AuthScreensKt.consumeNumberCallback((Number) changedArg, navEntry, route);
                Composer composer = rawComposer;
                composer.startReplaceGroup(2015225200);
                Object cachedRoute = composer.rememberedValue();
                // Converting the back-stack entry into a PasswordEnter route runs only on this
                // path, so later recompositions reuse the stored object instead of converting the
                // entry again.
                if (cachedRoute == empty) {
                    AuthRoute.PasswordEnter resolveRoute = (AuthRoute.PasswordEnter) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordEnter.class));
                    composer.updateRememberedValue(resolveRoute);
                    cachedRoute = resolveRoute;
                }
                AuthRoute.PasswordEnter passwordEnter = (AuthRoute.PasswordEnter) cachedRoute;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
                    // With no owner, no view model can be obtained, so the controller is skipped
                    // and invoke returns null rather than Unit.INSTANCE; callers cannot rely on a
                    // non-null result.
                    return null;
                }
                ViewModelStore viewModelStore = current.getViewModelStore();
                final AccountEntryActivityComponent deps = this.dependencies;
                ViewModelProvider.Factory factory = deps.getPasswordEnterViewModelFactory();
                ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
                // ViewModelProvider returns the instance already held in this store under the key
                // PasswordEnter, or builds one with the factory and stores it, so recompositions
                // against the same store get the same view model.
                RuntimeViewModel viewModelInstance = viewModelProvider.get("PasswordEnter", RuntimeViewModel.class);
                composer.endReplaceGroup();
                RuntimeViewModel viewModel = viewModelInstance;
                Boolean forceLogin = this.resultData.getForceLogin();
                // A missing flag counts as false: getForceLogin() returning null or FALSE both
                // pass false, and only TRUE passes true.
                PasswordEnterRouteControllerKt.PasswordEnterController(viewModel, passwordEnter, this.config, forceLogin != null ? forceLogin.booleanValue() : false, this.utilHelper, this.router, composer, 0);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope navEntry2 = (AnimatedContentScope) scopeArg;
                NavBackStackEntry route2 = (NavBackStackEntry) entryArg;
                Composer rawComposer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                navEntry2.getClass();
                route2.getClass();
                Composer composer2 = rawComposer2;
                composer2.startReplaceGroup(2015251184);
                Object cachedRoute2 = composer2.rememberedValue();
                // Same convert-once pattern as the password branch; the stored LoginEnter object
                // is reused on every later recomposition.
                if (cachedRoute2 == empty) {
                    AuthRoute.LoginEnter resolveRoute2 = (AuthRoute.LoginEnter) AppLog.toRoute(route2, Reflection.getOrCreateKotlinClass(AuthRoute.LoginEnter.class));
                    composer2.updateRememberedValue(resolveRoute2);
                    cachedRoute2 = resolveRoute2;
                }
                AuthRoute.LoginEnter loginEnter = (AuthRoute.LoginEnter) cachedRoute2;
                composer2.endReplaceGroup();
                composer2.startReplaceGroup(1313786874);
                ViewModelStoreOwner current2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, LocalViewModelStoreOwner.$stable);
                if (current2 == null) {
                    Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
                    return null;
                }
                ViewModelStore viewModelStore2 = current2.getViewModelStore();
                final AccountEntryActivityComponent deps2 = this.dependencies;
                ViewModelProvider.Factory factory2 = deps2.getLoginEnterViewModelFactory();
                ViewModelProvider viewModelProvider2 = new ViewModelProvider(viewModelStore2, factory2);
                // The key LoginEnter differs from PasswordEnter, so both screens get separate
                // instances even when they share a store and both ask for RuntimeViewModel.
                RuntimeViewModel viewModelInstance2 = viewModelProvider2.get("LoginEnter", RuntimeViewModel.class);
                composer2.endReplaceGroup();
                RuntimeViewModel viewModel2 = viewModelInstance2;
                composer2.startReplaceGroup(2015268717);
                Object cachedCallback = composer2.rememberedValue();
                // Remembered with no inputs, so one PasswordEnterActions is built on first
                // composition and that same object is passed on every recomposition; it must be a
                // Function0 or the cast below fails.
                if (cachedCallback == empty) {
                    PasswordEnterActions actions = new PasswordEnterActions(6);
                    composer2.updateRememberedValue(actions);
                    cachedCallback = actions;
                }
                Function0 callback = (Function0) cachedCallback;
                composer2.endReplaceGroup();
                // Unlike the password branch, this passes the whole ResultData and the remembered
                // callback rather than a single derived flag.
                LoginEnterRouteControllerKt.LoginEnterController(viewModel2, loginEnter, this.resultData, this.config, this.utilHelper, this.router, callback, composer2, 1572864);
                return Unit.INSTANCE;
        }
    }
}
