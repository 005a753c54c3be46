/*
 * Renders one of two routes, accept-terms or account selection, as the body of an animated
 * navigation destination, chosen by the variant fixed at construction. Each call casts its four
 * arguments and decodes the route object from the back stack entry once, keeping it in the
 * composer's slot. It then fetches a keyed view model from the current view model store, using a
 * factory from the injected component. That view model, the decoded route and the shared config,
 * error messages and router go to the matching controller composable. The call returns Unit, or
 * null after logging when no view model store owner is in scope.
 */
package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountRouteControllerKt;
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsRouteControllerKt;

import unnamed.AppLog;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import ru.evtatia.sdk.march.RuntimeViewModel;
import unnamed.SuspendFunction4;
import unnamed.LocalViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

public final class AcceptTermsOrSelectAccountContent implements SuspendFunction4 {

    // Selects which route's content this instance renders.
    public final int variant;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages helper;
    public final AuthRouter router;
    /**
     * Source of the view model factories; each call asks it only for the factory of the selected
     * route.
     */
    public final AuthEntryActivityComponent dependencies;

    /**
     * Keeps the given references as they are; the variant set here decides the route for every
     * later invoke.
     */
    public AcceptTermsOrSelectAccountContent(Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages helper, AuthRouter router, AuthEntryActivityComponent dependencies, int variant) {
        this.variant = variant;
        this.config = config;
        this.helper = helper;
        this.router = router;
        this.dependencies = dependencies;
    }

    /**
     * Arguments arrive untyped in a fixed order: animation scope, back stack entry, composer, then
     * a Number. Any other type fails with ClassCastException at the casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        AuthEntryActivityComponent dependencies = this.dependencies;
        // Compared by identity with the remembered slot, to tell a slot never written from one
        // holding a stored route.
        Object empty = ComposerEmpty.sentinel;
        // The return value. It stays null when no view model store owner is present.
        Object result = null;
        // Only 0 picks accept-terms; every other value, such as 1 or -3, falls to account
        // selection.
        switch (variant) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry route = (NavBackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                AuthScreensKt.checkArguments((Number) obj4, composable, route);
                Composer composer = rawComposer;
                // Every start is matched by an end before the next group opens, so the remembered
                // route lives in its own keyed group.
                composer.startReplaceGroup(1083399566);
                Object object = composer.rememberedValue();
                // Decoding happens only while this slot is empty; recompositions reuse the stored
                // AcceptTerms object instead of parsing the entry again.
                if (object == empty) {
                    object = (AuthRoute.AcceptTerms) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.AcceptTerms.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.AcceptTerms acceptTerms = (AuthRoute.AcceptTerms) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composer);
                if (storeOwner != null) {
                    ViewModelStore store = storeOwner.getViewModelStore();
                    // The provider returns the view model already stored under "AcceptTerms" and
                    // calls the factory only when none exists. Recompositions therefore keep one
                    // instance for the life of the store.
                    ViewModel created = new ViewModelProvider(store, dependencies.getAcceptTermsViewModelFactory()).get("AcceptTerms", RuntimeViewModel.class);
                    // Closed before the controller runs, so the controller's own groups sit
                    // outside this one.
                    composer.endReplaceGroup();
                    RuntimeViewModel viewModel = (RuntimeViewModel) created;

                    AuthRouter router = this.router;
                    AcceptTermsRouteControllerKt.AcceptTermsController(viewModel, acceptTerms, this.config, helper, router, composer, 48);
                    result = Unit.INSTANCE;
                } else {
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                return result;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry route = (NavBackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                AuthScreensKt.checkArguments((Number) obj4, composable, route);
                Composer composer = rawComposer;
                composer.startReplaceGroup(1083235726);
                Object object = composer.rememberedValue();
                if (object == empty) {
                    // Same caching as the accept-terms branch, but the entry is decoded into a
                    // SelectAccount route.
                    object = (AuthRoute.SelectAccount) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.SelectAccount.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.SelectAccount selectAccount = (AuthRoute.SelectAccount) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composer);
                if (storeOwner != null) {
                    ViewModelStore store = storeOwner.getViewModelStore();
                    // A separate key keeps the account-selection view model apart from the
                    // accept-terms one when both live in the same store.
                    ViewModel created = new ViewModelProvider(store, dependencies.getSelectAccountViewModelFactory()).get("SelectAccount", RuntimeViewModel.class);
                    composer.endReplaceGroup();
                    RuntimeViewModel viewModel = (RuntimeViewModel) created;

                    AuthRouter router = this.router;
                    SelectAccountRouteControllerKt.SelectAccountController(viewModel, selectAccount, this.config, helper, router, composer, 0);
                    result = Unit.INSTANCE;
                } else {
                    // Logs and returns null.
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                return result;
            }
        }
    }
}
