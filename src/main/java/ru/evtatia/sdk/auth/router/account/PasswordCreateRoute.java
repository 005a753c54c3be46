/*
 * Composes the password-creation screen for a navigation destination. It casts the four untyped
 * arguments to a scope, a back-stack entry, a Composer and a Number. It converts the entry into a
 * remembered PasswordCreate route once, gets a keyed RuntimeViewModel from the current store using
 * the injected factory, and passes both to the controller along with result data, remote config,
 * product type, error messages and navigation actions. A composition without
 * LocalViewModelStoreOwner yields null and no screen.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import androidx.compose.animation.AnimatedContentScope;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import androidx.navigation.NavBackStackEntry;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateRouteControllerKt;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

import unnamed.LogHolder.Log2;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.march.RuntimeViewModel;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Holds only final constructor-set fields, so repeated invokes share nothing but these references.
 */
public final class PasswordCreateRoute implements SuspendFunction4 {

    public final ResultData resultData;

    /**
     * Forwarded unchanged to the controller; this class reads nothing from it.
     */
    public final RemoteConfig remoteConfig;

    /**
     * Only its product type is read, and the Config object itself never reaches the controller.
     */
    public final Config config;

    public final AuthErrorMessages utilHelper;

    public final AccountNavHostNavigationActions router;

    /**
     * Provides the factory used to build the PasswordCreate view model when the store has none
     * yet.
     */
    public final AccountEntryActivityComponent dependencies;

    public PasswordCreateRoute(
            ResultData resultData,
            RemoteConfig remoteConfig,
            Config config,
            AuthErrorMessages utilHelper,
            AccountNavHostNavigationActions router,
            AccountEntryActivityComponent dependencies
    ) {
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.config = config;
        this.utilHelper = utilHelper;
        this.router = router;
        this.dependencies = dependencies;
    }

    @Override
    public Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope navEntry = (AnimatedContentScope) scopeArg;
        NavBackStackEntry route = (NavBackStackEntry) entryArg;
        Composer rawComposer = (Composer) composerArg;
        AuthScreensKt.consumeNumberCallback((Number) changedArg, navEntry, route);
        Composer composer = rawComposer;
        // Remembered route arguments of this entry
        composer.startReplaceGroup(2015194512);
        Object cachedRoute = composer.rememberedValue();
        // The entry is converted to a PasswordCreate route only on first composition; later passes
        // reuse the stored object.
        if (cachedRoute == ComposerEmpty.EMPTY) {
            AuthRoute.PasswordCreate resolveRoute = (AuthRoute.PasswordCreate) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordCreate.class));
            composer.updateRememberedValue(resolveRoute);
            cachedRoute = resolveRoute;
        }
        AuthRoute.PasswordCreate passwordCreate = (AuthRoute.PasswordCreate) cachedRoute;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1313786874);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (current == null) {
            Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
            // Without a store owner there is nowhere to keep the view model, so the controller is
            // skipped and null is returned instead of Unit.INSTANCE.
            return null;
        }
        ViewModelStore viewModelStore = current.getViewModelStore();
        final AccountEntryActivityComponent deps = this.dependencies;
        ViewModelProvider.Factory factory = deps.getPasswordCreateViewModelFactory();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
        // Returns the instance already stored under PasswordCreate if there is one; otherwise it
        // builds one through the factory and keeps it, so recompositions see a single view model.
        RuntimeViewModel viewModelInstance = viewModelProvider.get("PasswordCreate", RuntimeViewModel.class);
        composer.endReplaceGroup();
        RuntimeViewModel viewModel = viewModelInstance;
        // Read on each invocation rather than remembered, so the controller gets whatever the
        // Config reports at that moment.
        Config.ProductType productType = this.config.getProductType();
        AccountNavHostNavigationActions accountRouter = this.router;
        PasswordCreateRouteControllerKt.PasswordCreateController(viewModel, passwordCreate, this.resultData, this.remoteConfig, productType, this.utilHelper, accountRouter, composer, 0);
        return Unit.INSTANCE;
    }
}
