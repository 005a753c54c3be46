/*
 * Acts as the composable destination for the e-mail confirmation screen. It decodes the
 * EmailConfirm route from the back stack entry and gets a view model from the enclosing
 * ViewModelStoreOwner. It then calls the e-mail confirm controller with the injected result data,
 * remote config, error messages, config product type, account router and a help callback. The
 * route and the callback sit in the composer's remembered slots, so recomposition reuses them.
 */
package ru.evtatia.sdk.auth.router.account;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import unnamed.AppLog;
import androidx.navigation.NavHostController;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import unnamed.SuspendFunction4;

public final class EmailConfirmRoute implements SuspendFunction4 {
    public final ResultData resultData;
    public final RemoteConfig remoteConfig;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final Config config;
    public final AccountNavHostNavigationActions router;
    public final NavHostController navigator;
    public final Context context;
    /**
     * Used only for its e-mail confirm view model factory.
     */
    public final AccountEntryActivityComponent dependencies;

    public EmailConfirmRoute(ResultData resultData, RemoteConfig remoteConfig, ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages, Config config, AccountNavHostNavigationActions router, NavHostController navigator, Context context, AccountEntryActivityComponent dependencies) {
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.errorMessages = authErrorMessages;
        this.config = config;
        this.router = router;
        this.navigator = navigator;
        this.context = context;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope render = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // Calling getClass on the scope and entry makes a null argument throw NullPointerException
        // up front; the unboxed int above is read only for the same check and is discarded.
        render.getClass();
        it.getClass();
        Composer composerRuntime = composer;
        composerRuntime.startReplaceGroup(2015153456);
        Object rememberedRoute = composerRuntime.rememberedValue();
        Object empty = ComposerEmpty.EMPTY;
        // The empty marker is seen only while this slot holds nothing. The route is decoded from
        // the entry's arguments once and reused on every later recomposition, with no check
        // against a changed entry.
        if (rememberedRoute == empty) {
            rememberedRoute = (AuthRoute.EmailConfirm) AppLog.toRoute(it,
                    Reflection.getOrCreateKotlinClass(AuthRoute.EmailConfirm.class));
            composerRuntime.updateRememberedValue(rememberedRoute);
        }
        AuthRoute.EmailConfirm emailConfirm = (AuthRoute.EmailConfirm) rememberedRoute;
        composerRuntime.endReplaceGroup();
        composerRuntime.startReplaceGroup(1313786874);
        // The owner comes from the enclosing composition; a null owner skips straight to the check
        // failure at the end.
        ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerRuntime, LocalViewModelStoreOwner.$stable);
        if (localViewModelStoreOwner != null) {
            ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
            AccountEntryActivityComponent dependencies = this.dependencies;
            ViewModelProvider.Factory factory = dependencies.getEmailConfirmViewModelFactory();
            // A model already stored under "EmailConfirm" in this store is returned as is. The
            // factory runs only when none exists, so the model outlives recomposition.
            RuntimeViewModel model = new ViewModelProvider(store, factory).get("EmailConfirm", RuntimeViewModel.class);
            composerRuntime.endReplaceGroup();
            RuntimeViewModel viewModel = model;
            Config.ProductType productType = config.getProductType();
            composerRuntime.startReplaceGroup(2015173378);
            NavHostController navigator = this.navigator;
            boolean navigatorChanged = composerRuntime.changed(navigator);
            Context context = this.context;
            // A bitwise or rather than a short-circuit one, so both changed calls run on every
            // pass and each records its value in the slot table.
            boolean changed = navigatorChanged | composerRuntime.changed(context);
            Object rememberedValue = composerRuntime.rememberedValue();
            if (changed || rememberedValue == empty) {
                // Kind 0 makes the callback open the e-mail help; it is rebuilt whenever the
                // navigator or the context differs from the last composition.
                rememberedValue = new ConfirmationHelpAction(navigator, context, 0);
                composerRuntime.updateRememberedValue(rememberedValue);
            }
            Function0 helpAction = (Function0) rememberedValue;
            composerRuntime.endReplaceGroup();
            // The product type is read from the config on each composition rather than remembered;
            // the last argument is passed as 0.
            ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmRouteControllerKt.EmailConfirmController(viewModel,
                    emailConfirm, resultData, this.remoteConfig, errorMessages, productType, this.router, helpAction,
                    composerRuntime, 0);
            return Unit.INSTANCE;
        }
        // Reached only without a ViewModelStoreOwner; the method then returns null instead of
        // Unit.
        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
