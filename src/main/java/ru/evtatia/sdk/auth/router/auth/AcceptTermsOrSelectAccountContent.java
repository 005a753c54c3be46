package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.AccountSelectComponent;
import adapters.LogHolder;
import app.adapters.TaggedAdapter;

import app.spay.ApiClient;
import app.spay.RequestHandler;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.fp.sdk.corext.AuthDependencies;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.acceptTerms.impl.LoggerAdapter;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.net.utils.RouteUtils;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountScreenKt;
import ru.evtatia.sdk.kassa.payments.api.ScreensKt;

import unnamed.AppLog;
import unnamed.BackStackEntry;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.OauthConfigRepository;
import unnamed.RouteContent;
import unnamed.StoreOwners;
import unnamed.ViewModelResolver;
import unnamed.owner;
import unnamed.viewModelStoreOwner;

/**
 * Renders the accept-terms route when variant is 0, and the select-account route for any other
 * value. Both branches follow the same order: decode the route, obtain the view model, then
 * compose the screen.
 */
public final class AcceptTermsOrSelectAccountContent implements RouteContent {

    // Selects which route's content this instance renders.
    public final int variant;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages helper;
    public final AuthRouter router;
    public final AuthDependencies dependencies;

    public AcceptTermsOrSelectAccountContent(Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages helper, AuthRouter router, AuthDependencies dependencies, int variant) {
        this.variant = variant;
        this.config = config;
        this.helper = helper;
        this.router = router;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        AuthDependencies dependencies = this.dependencies;
        Object empty = ComposerEmpty.sentinel;
        // Holds the optional analytics adapter first and the return value later. It stays null
        // when no view model store owner is present.
        Object result = null;
        switch (variant) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                BackStackEntry route = (BackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                RouteUtils.checkArgs((Number) obj4, composable, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1083399566);
                Object object = composer.rememberedValue();
                // The route is decoded from the back stack entry only on the first composition,
                // while the slot still holds the empty sentinel. Later recompositions reuse the
                // cached object.
                if (object == empty) {
                    object = (AuthRoute.AcceptTerms) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.AcceptTerms.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.AcceptTerms acceptTerms = (AuthRoute.AcceptTerms) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                owner storeOwner = StoreOwners.current(composer);
                if (storeOwner != null) {
                    viewModelStoreOwner store = storeOwner.getViewModelStore();
                    ApiClient httpClient = dependencies.apiClient();
                    TaggedAdapter factory = new TaggedAdapter(httpClient, 16);

                    AnalyticsLogger logger = (AnalyticsLogger) dependencies.analyticsLogger;
                    // Analytics are optional. With no logger, the factory receives null instead of
                    // an adapter.
                    if (logger != null) {
                        result = new LoggerAdapter(logger, 0);
                    }
                    AuthViewModelFactory viewModelFactory = new AuthViewModelFactory(0, factory, result);
                    // Each screen uses its own key, so this and the select-account view model are
                    // looked up separately in the same store.
                    BaseViewModel created = new ViewModelResolver(store, viewModelFactory, 0).get("AcceptTerms", CountryCodeViewModel.class);
                    // Closed before composing the screen so the group stays paired with its start.
                    composer.endReplaceGroup();
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) created;

                    AuthRouter router = this.router;
                    ScreensKt.AcceptTermsScreen(viewModel, acceptTerms, this.config, helper, router, composer, 48);
                    // Overwrites the adapter held in result, so the caller gets Unit on success.
                    result = Unit.INSTANCE;
                } else {
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                return result;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                BackStackEntry route = (BackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                RouteUtils.checkArgs((Number) obj4, composable, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1083235726);
                Object object = composer.rememberedValue();
                // Same decode-once rule as the accept-terms branch.
                if (object == empty) {
                    object = (AuthRoute.SelectAccount) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.SelectAccount.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.SelectAccount selectAccount = (AuthRoute.SelectAccount) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                owner storeOwner = StoreOwners.current(composer);
                if (storeOwner != null) {
                    viewModelStoreOwner store = storeOwner.getViewModelStore();
                    OauthConfigRepository oauthConfigRepo = (OauthConfigRepository) dependencies.oauthConfigRepository;
                    RequestHandler accountApi = dependencies.accountApi();
                    RequestHandler loginApi = dependencies.loginApi();
                    ApiClient httpClient = dependencies.apiClient();
                    AccountSelectComponent component = new AccountSelectComponent(httpClient, accountApi, loginApi, oauthConfigRepo);

                    AnalyticsLogger logger = (AnalyticsLogger) dependencies.analyticsLogger;
                    // Same optional-logger rule; only the adapter selector differs.
                    if (logger != null) {
                        result = new LoggerAdapter(logger, 9);
                    }
                    AuthViewModelFactory viewModelFactory = new AuthViewModelFactory(12, component, result);
                    BaseViewModel created = new ViewModelResolver(store, viewModelFactory, 0).get("SelectAccount", CountryCodeViewModel.class);
                    composer.endReplaceGroup();
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) created;

                    AuthRouter router = this.router;
                    SelectAccountScreenKt.SelectAccountScreen(viewModel, selectAccount, this.config, helper, router, composer, 0);
                    result = Unit.INSTANCE;
                } else {
                    // Logs and returns null. The adapter is only assigned when an owner exists, so
                    // result is still null here.
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                return result;
            }
        }
    }
}
