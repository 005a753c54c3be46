package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;

import app.spay.ApiClient;
import app.spay.RequestHandler;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.fp.sdk.corext.AuthDependencies;
import ru.evtatia.sdk.auth.AuthEntryActivity;
import ru.evtatia.sdk.auth.AuthOrigins;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.acceptTerms.impl.LoggerAdapter;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.AuthOrigin;
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingComponent;
import ru.evtatia.sdk.auth.net.utils.RouteUtils;
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterComponent;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.kassa.payments.api.ScreensKt;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import unnamed.AppLog;
import unnamed.BackStackEntry;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import kotlin.Lazy;
import unnamed.OauthConfigRepository;
import unnamed.RouteContent;
import unnamed.StoreOwners;
import unnamed.ViewModelResolver;
import unnamed.owner;
import unnamed.viewModelStoreOwner;

/**
 * Renders the auth-loading route when variant is 0, and the password-enter route for any other
 * value. Each branch decodes its route once, obtains a view model from the store, then composes
 * the screen.
 */
public final class AuthLoadingOrPasswordContent implements RouteContent {

    // Selects which route's content this instance renders.
    public final int variant;
    public final Config config;
    public final ResultData resultData;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages helper;
    public final AuthRouter router;
    public final AuthDependencies dependencies;

    public AuthLoadingOrPasswordContent(Config config, ResultData resultData, ru.evtatia.sdk.auth.utils.AuthErrorMessages helper, AuthRouter router, AuthDependencies dependencies, int variant) {
        this.variant = variant;
        this.config = config;
        this.resultData = resultData;
        this.helper = helper;
        this.router = router;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        AuthDependencies dependencies = this.dependencies;
        Object empty = ComposerEmpty.sentinel;
        // Used when the result data carries no force-login flag.
        boolean forceLoginDefault = false;
        Object result = null;
        switch (variant) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                BackStackEntry route = (BackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                RouteUtils.checkArgs((Number) obj4, composable, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1082976942);
                Object object = composer.rememberedValue();
                // The route is decoded only on the first composition, while the slot holds the
                // empty sentinel. After that the cached object is reused.
                if (object == empty) {
                    object = (AuthRoute.AuthLoading) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.AuthLoading.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.AuthLoading authLoading = (AuthRoute.AuthLoading) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                owner storeOwner = StoreOwners.current(composer);
                if (storeOwner != null) {
                    viewModelStoreOwner store = storeOwner.getViewModelStore();
                    Lazy authConfig = (Lazy) dependencies.config;
                    ApiClient httpClient = dependencies.apiClient();
                    RequestHandler authApi = dependencies.authApi();
                    RequestHandler accountApi = dependencies.accountApi();
                    OauthConfigRepository oauthConfigRepo = (OauthConfigRepository) dependencies.oauthConfigRepository;

                    YooProfiler profiler = (YooProfiler) dependencies.profiler;
                    ResultData resultDataValue = (ResultData) dependencies.resultData;
                    AuthEntryActivity authEntryActivity = (AuthEntryActivity) dependencies.activity;
                    // These throw NullPointerException on a missing config delegate or result data
                    // before the component is built.
                    authConfig.getClass();
                    resultDataValue.getClass();
                    // The lazy config is read twice, once for the component and once for the
                    // factory.
                    Config value = (Config) authConfig.getValue();

                    // The component gets the result data from dependencies, while the screen below
                    // gets the one held by this instance.
                    AuthLoadingComponent component = new AuthLoadingComponent(httpClient, authApi, accountApi, oauthConfigRepo, profiler, value, authEntryActivity, resultDataValue);
                    // Unlike the other screens, this factory receives no analytics adapter.
                    AuthViewModelFactory factory = new AuthViewModelFactory(component, (Config) authConfig.getValue());
                    BaseViewModel created = new ViewModelResolver(store, factory, 0).get("AuthLoading", CountryCodeViewModel.class);
                    // Closed before composing the screen so the group stays paired.
                    composer.endReplaceGroup();
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) created;
                    AuthRouter router = this.router;
                    ScreensKt.AuthLoadingScreen(viewModel, authLoading, this.config, resultData, this.helper, router, composer, 48);
                    result = Unit.INSTANCE;
                } else {
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                // Null when no store owner was found, otherwise Unit.
                return result;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                BackStackEntry route = (BackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                RouteUtils.checkArgs((Number) obj4, composable, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1083137902);
                Object object = composer.rememberedValue();
                // Same decode-once rule as the loading branch.
                if (object == empty) {
                    object = (AuthRoute.PasswordEnter) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordEnter.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.PasswordEnter passwordEnter = (AuthRoute.PasswordEnter) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                owner storeOwner = StoreOwners.current(composer);
                if (storeOwner != null) {
                    viewModelStoreOwner store = storeOwner.getViewModelStore();
                    RequestHandler accountApi = dependencies.accountApi();
                    RequestHandler loginApi = dependencies.loginApi();
                    OauthConfigRepository oauthConfigRepo = (OauthConfigRepository) dependencies.oauthConfigRepository;
                    YooProfiler profiler = (YooProfiler) dependencies.profiler;
                    Lazy authConfig = (Lazy) dependencies.config;
                    // Throws NullPointerException on a missing config delegate. The origin is then
                    // derived from the resolved config.
                    authConfig.getClass();
                    AuthOrigin origin = AuthOrigins.resolve(((Config) authConfig.getValue()).getOrigin());
                    PasswordEnterComponent component = new PasswordEnterComponent(accountApi, loginApi, oauthConfigRepo, origin, profiler);

                    AnalyticsLogger logger = (AnalyticsLogger) dependencies.analyticsLogger;
                    // Analytics are optional. Without a logger the factory gets null.
                    if (logger != null) {
                        result = new LoggerAdapter(logger, 5);
                    }
                    AuthViewModelFactory factory = new AuthViewModelFactory(8, component, result);
                    BaseViewModel created = new ViewModelResolver(store, factory, 0).get("PasswordEnter", CountryCodeViewModel.class);
                    composer.endReplaceGroup();
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) created;
                    Boolean forceLogin = resultData.getForceLogin();
                    // A null force-login flag counts as false.
                    boolean isForceLogin = forceLogin != null ? forceLogin.booleanValue() : forceLoginDefault;
                    AuthRouter router = this.router;
                    PasswordEnterScreenKt.PasswordEnterScreen(viewModel, passwordEnter, this.config, isForceLogin, this.helper, router, composer, 0);
                    result = Unit.INSTANCE;
                } else {
                    // Logs and returns null; result is only assigned when an owner exists.
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                return result;
            }
        }
    }
}
