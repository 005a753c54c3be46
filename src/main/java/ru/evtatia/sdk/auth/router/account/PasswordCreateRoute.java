package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import app.spay.ScopedFactory;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.Route2;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateInteractor;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

import app.adapters.Log2;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.Dependencies;
import unnamed.NavEntry;
import unnamed.Provider;
import kotlinx.coroutines.CoroutineScope;
import unnamed.SelectableItem;
import unnamed.StoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import unnamed.SuspendFunction4;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;

/**
 * Navigation destination for the password creation screen. Arguments arrive untyped and are cast
 * on entry, so a wrong type fails with ClassCastException before anything is drawn.
 */
public final class PasswordCreateRoute implements SuspendFunction4 {

    public final ResultData resultData;

    public final RemoteConfig remoteConfig;

    public final Config config;

    public final AuthErrorMessages utilHelper;

    public final AccountAuthRouter router;

    public final Dependencies dependencies;

    public PasswordCreateRoute(
            ResultData resultData,
            RemoteConfig remoteConfig,
            Config config,
            AuthErrorMessages utilHelper,
            AccountAuthRouter router,
            Dependencies dependencies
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
        NavEntry navEntry = (NavEntry) scopeArg;
        SelectableItem route = (SelectableItem) entryArg;
        Composer rawComposer = (Composer) composerArg;
        AuthScreensKt.consumeNumberCallback((Number) changedArg, navEntry, route);
        Composer composer = (Composer) rawComposer;
        // Remembered route arguments of this entry
        composer.startReplaceGroup(2015194512);
        // The route is resolved from the entry only when the value read back is
        // ComposerEmpty.EMPTY. On later passes the stored PasswordCreate is reused as is.
        Object cachedRoute = composer.rememberedValue();
        if (cachedRoute == ComposerEmpty.EMPTY) {
            AuthRoute.PasswordCreate resolveRoute = (AuthRoute.PasswordCreate) AppLog.resolveRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordCreate.class));
            composer.i0(resolveRoute);
            cachedRoute = resolveRoute;
        }
        AuthRoute.PasswordCreate passwordCreate = (AuthRoute.PasswordCreate) cachedRoute;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1313786874);
        StoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        // Without a store owner nothing is rendered. The error is logged and null is returned in
        // place of Unit.INSTANCE.
        if (current == null) {
            Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
            return null;
        }
        ViewModelStore viewModelStore = current.getViewModelStore();
        final Dependencies deps = this.dependencies;
        PasswordCreateInteractor interactor = new PasswordCreateInteractor(deps.getPrimary(), deps.getSecondary(), (CoroutineScope) deps.scope);
        // The router is fetched from the provider even when no analytics logger is set. Its class
        // is only used as the analytics key.
        Route2 resolvedRouter = (Route2) ((Provider) deps.routerProvider).get();
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) deps.analyticsLogger;
        // A missing analytics logger gives a null analytics object, and the factory receives that
        // null unchanged.
        ScopedFactory analytics = analyticsLogger != null ? new ScopedFactory(analyticsLogger, Reflection.getOrCreateKotlinClass(resolvedRouter.getClass())) : null;
        AuthViewModelFactory factory = new AuthViewModelFactory(7, interactor, analytics);
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, 0);
        BaseViewModel viewModelInstance = viewModelProvider.get("PasswordCreate", CountryCodeViewModel.class);
        composer.endReplaceGroup();
        CountryCodeViewModel viewModel = (CountryCodeViewModel) viewModelInstance;
        Config.ProductType productType = this.config.getProductType();
        AccountAuthRouter accountRouter = this.router;
        PasswordCreateScreenKt.PasswordCreateScreen(viewModel, passwordCreate, this.resultData, this.remoteConfig, productType, this.utilHelper, accountRouter, composer, 0);
        return Unit.INSTANCE;
    }
}
