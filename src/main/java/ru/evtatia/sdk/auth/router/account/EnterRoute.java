package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.spay.RequestHandler;
import app.spay.ScopedFactory;

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.LoginEnterHelper;
import ru.evtatia.sdk.auth.AppConfig;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.ApiClient;
import ru.evtatia.sdk.auth.api.OriginApi;
import ru.evtatia.sdk.auth.api.login.LoginApi;
import ru.evtatia.sdk.auth.location.LocationHeaderManager;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsHandler;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterInteractor;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterActions;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenKt;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.kassa.payments.api.LoginEnterScreenKt;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import app.adapters.Log2;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.Dependencies;
import kotlin.Lazy;
import unnamed.NavEntry;
import kotlinx.coroutines.CoroutineScope;
import unnamed.SelectableItem;
import unnamed.StoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import unnamed.SuspendFunction4;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;

/**
 * Navigation destination shared by the password entry and login entry screens. Mode is fixed at
 * construction, so each instance always takes the same branch.
 */
public final class EnterRoute implements SuspendFunction4 {

    public final int mode;

    public final Config config;

    public final ResultData resultData;

    public final AuthErrorMessages utilHelper;

    public final AccountAuthRouter router;

    public final Dependencies dependencies;

    public EnterRoute(
            Config config,
            ResultData resultData,
            Dependencies dependencies,
            AccountAuthRouter router,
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
        Object empty = ComposerEmpty.EMPTY;
        // mode 0 shows the password entry screen, any other value the login entry screen
        switch (mode) {
            case 0:
                NavEntry navEntry = (NavEntry) scopeArg;
                SelectableItem route = (SelectableItem) entryArg;
                Composer rawComposer = (Composer) composerArg;
                AuthScreensKt.consumeNumberCallback((Number) changedArg, navEntry, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(2015225200);
                Object cachedRoute = composer.rememberedValue();
                // The PasswordEnter route is resolved only when the value read back is
                // ComposerEmpty.EMPTY. Afterwards the stored route is reused without touching the
                // entry again.
                if (cachedRoute == empty) {
                    AuthRoute.PasswordEnter resolveRoute = (AuthRoute.PasswordEnter) AppLog.resolveRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordEnter.class));
                    composer.i0(resolveRoute);
                    cachedRoute = resolveRoute;
                }
                AuthRoute.PasswordEnter passwordEnter = (AuthRoute.PasswordEnter) cachedRoute;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                StoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                // With no store owner the screen is skipped. The error is logged and null comes
                // back instead of Unit.INSTANCE.
                if (current == null) {
                    Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
                    return null;
                }
                ViewModelStore viewModelStore = current.getViewModelStore();
                final Dependencies deps = this.dependencies;
                RequestHandler secondary = deps.getSecondary();
                CoroutineScope scope = (CoroutineScope) deps.scope;
                ScopedFactory factoryHandler = deps.getFactory();
                RequestHandler primary = deps.getPrimary();
                YooProfiler profiler = (YooProfiler) deps.profiler;
                Lazy configLazy = (Lazy) deps.configLazy;
                // The origin comes from the lazily held Config, not from this.config. A new
                // OriginApi is built on every pass through this branch.
                OriginApi originApi = AppConfig.createApi(((Config) configLazy.getValue()).getOrigin());
                PasswordEnterInteractor interactor = new PasswordEnterInteractor(factoryHandler, primary, secondary, scope, originApi, profiler);
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) deps.analyticsLogger;
                // No analytics logger means a null handler is passed to the factory.
                AnalyticsHandler analytics = analyticsLogger != null ? new AnalyticsHandler(analyticsLogger, 5) : null;
                AuthViewModelFactory factory = new AuthViewModelFactory(8, interactor, analytics);
                ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, 0);
                BaseViewModel viewModelInstance = viewModelProvider.get("PasswordEnter", CountryCodeViewModel.class);
                composer.endReplaceGroup();
                CountryCodeViewModel viewModel = (CountryCodeViewModel) viewModelInstance;
                Boolean forceLogin = this.resultData.getForceLogin();
                // A null force-login flag counts as false, so the screen always gets a plain
                // boolean.
                PasswordEnterScreenKt.PasswordEnterScreen(viewModel, passwordEnter, this.config, forceLogin != null ? forceLogin.booleanValue() : false, this.utilHelper, this.router, composer, 0);
                return Unit.INSTANCE;
            default:
                NavEntry navEntry2 = (NavEntry) scopeArg;
                SelectableItem route2 = (SelectableItem) entryArg;
                Composer rawComposer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                navEntry2.getClass();
                route2.getClass();
                Composer composer2 = (Composer) rawComposer2;
                composer2.startReplaceGroup(2015251184);
                Object cachedRoute2 = composer2.rememberedValue();
                if (cachedRoute2 == empty) {
                    // The LoginEnter route is resolved only on the first pass, when the value read
                    // back is ComposerEmpty.EMPTY. Later passes reuse it.
                    AuthRoute.LoginEnter resolveRoute2 = (AuthRoute.LoginEnter) AppLog.resolveRoute(route2, Reflection.getOrCreateKotlinClass(AuthRoute.LoginEnter.class));
                    composer2.i0(resolveRoute2);
                    cachedRoute2 = resolveRoute2;
                }
                AuthRoute.LoginEnter loginEnter = (AuthRoute.LoginEnter) cachedRoute2;
                composer2.endReplaceGroup();
                composer2.startReplaceGroup(1313786874);
                StoreOwner current2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, LocalViewModelStoreOwner.$stable);
                // The same missing-owner rule applies here: log, return null and draw nothing.
                if (current2 == null) {
                    Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
                    return null;
                }
                ViewModelStore viewModelStore2 = current2.getViewModelStore();
                final Dependencies deps2 = this.dependencies;
                CoroutineScope scope2 = (CoroutineScope) deps2.scope;
                // The login request handler and its factory share scope2, so both run in the same
                // scope.
                RequestHandler loginHandler = LoginEnterHelper.createRequestHandler((LoginApi) deps2.loginApi, (ApiClient) deps2.apiClient, scope2, (Boolean) deps2.booleanFlag, (LocationHeaderManager) deps2.locationHeaderManager);
                ScopedFactory loginFactory = new ScopedFactory(16, loginHandler, scope2);
                AnalyticsLogger analyticsLogger2 = (AnalyticsLogger) deps2.analyticsLogger;
                // When no analytics logger is set, the factory gets null instead of a helper.
                LoginEnterHelper analytics2 = analyticsLogger2 != null ? new LoginEnterHelper(analyticsLogger2) : null;
                AuthViewModelFactory factory2 = new AuthViewModelFactory(5, loginFactory, analytics2);
                ViewModelProvider viewModelProvider2 = new ViewModelProvider(viewModelStore2, factory2, 0);
                BaseViewModel viewModelInstance2 = viewModelProvider2.get("LoginEnter", CountryCodeViewModel.class);
                composer2.endReplaceGroup();
                CountryCodeViewModel viewModel2 = (CountryCodeViewModel) viewModelInstance2;
                composer2.startReplaceGroup(2015268717);
                Object cachedCallback = composer2.rememberedValue();
                // The callback is created once and then reused. No inputs are compared, so it is
                // never rebuilt while the stored value stays.
                if (cachedCallback == empty) {
                    PasswordEnterActions actions = new PasswordEnterActions(6);
                    composer2.i0(actions);
                    cachedCallback = actions;
                }
                Function0 callback = (Function0) cachedCallback;
                composer2.endReplaceGroup();
                LoginEnterScreenKt.LoginEnterRoute(viewModel2, loginEnter, this.resultData, this.config, this.utilHelper, this.router, callback, composer2, 1572864);
                return Unit.INSTANCE;
        }
    }
}
