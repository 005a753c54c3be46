package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;

import app.spay.ApiClient;
import app.spay.RequestHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ru.fp.sdk.corext.AuthDependencies;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.acceptTerms.impl.LoggerAdapter;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterComponent;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterScreenKt;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavigation;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.AppLog;
import unnamed.BackStackEntry;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.NavigationController;
import unnamed.OauthConfigRepository;
import unnamed.RouteContent;
import unnamed.StoreOwners;
import unnamed.ViewModelResolver;
import unnamed.owner;
import unnamed.viewModelStoreOwner;

/**
 * Renders the phone-enter route. Unlike the other content classes it has a single route, and it
 * also takes the navigation controller for the QR sign-in action.
 */
public final class PhoneEnterContent implements RouteContent {

    public final ResultData resultData;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages helper;
    public final AuthRouter router;
    public final NavigationController navigation;
    public final AuthDependencies dependencies;

    public PhoneEnterContent(ResultData resultData, Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages helper, AuthRouter router, NavigationController navController, AuthDependencies dependencies) {
        this.resultData = resultData;
        this.config = config;
        this.helper = helper;
        this.router = router;
        this.navigation = navController;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        BackStackEntry route = (BackStackEntry) obj2;
        Composer rawComposer = (Composer) obj3;
        ((Number) obj4).intValue();
        // The fourth argument is cast and unboxed but not otherwise used. These getClass calls
        // throw NullPointerException on a null scope or back stack entry.
        composable.getClass();
        route.getClass();
        Composer composer = (Composer) rawComposer;
        composer.startReplaceGroup(1083009358);
        Object object = composer.rememberedValue();
        Object empty = ComposerEmpty.sentinel;
        // The route is decoded once, while the slot holds the empty sentinel, and reused on
        // recomposition.
        if (object == empty) {
            object = (AuthRoute.PhoneEnter) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PhoneEnter.class));
            composer.updateRememberedValue(object);
        }
        AuthRoute.PhoneEnter phoneEnter = (AuthRoute.PhoneEnter) object;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1313786874);
        owner storeOwner = StoreOwners.current(composer);
        if (storeOwner != null) {
            viewModelStoreOwner store = storeOwner.getViewModelStore();
            AuthDependencies dependencies = this.dependencies;
            ApiClient httpClient = dependencies.apiClient();
            RequestHandler authApi = dependencies.authApi();
            RequestHandler loginApi = dependencies.loginApi();
            OauthConfigRepository oauthConfigRepo = (OauthConfigRepository) dependencies.oauthConfigRepository;
            PhoneEnterComponent component = new PhoneEnterComponent(httpClient, authApi, loginApi, oauthConfigRepo);

            AnalyticsLogger logger = (AnalyticsLogger) dependencies.analyticsLogger;
            // Analytics are optional. Without a logger the factory receives null.
            LoggerAdapter loggerAdapter = logger != null ? new LoggerAdapter(logger, 8) : null;
            AuthViewModelFactory factory = new AuthViewModelFactory(11, component, loggerAdapter);
            BaseViewModel created = new ViewModelResolver(store, factory, 0).get("PhoneEnter", CountryCodeViewModel.class);
            // Closed before the link status is read and the next group starts, so groups stay
            // paired.
            composer.endReplaceGroup();
            CountryCodeViewModel viewModel = (CountryCodeViewModel) created;
            OauthResult.OauthLinkStatus oauthLinkStatus = this.resultData.getOauthLinkStatus();
            composer.startReplaceGroup(1083029061);
            NavigationController navigation = this.navigation;
            // Compared by instance. A different controller object rebuilds the QR action;
            // otherwise the remembered one is reused, so the callback passed to the screen stays
            // stable.
            boolean changed = composer.changedInstance(navigation);
            Object object2 = composer.rememberedValue();
            if (changed || object2 == empty) {
                object2 = new QrAuthNavigation(navigation, 2);
                composer.updateRememberedValue(object2);
            }
            Function0 onClickAuthQr = (Function0) object2;
            composer.endReplaceGroup();
            PhoneEnterScreenKt.PhoneEnterScreen(viewModel, phoneEnter, this.config, oauthLinkStatus, this.helper, this.resultData, this.router, onClickAuthQr, composer, 0);
            return Unit.INSTANCE;
        }
        // Without a store owner no view model exists, so the error is logged and null is returned
        // instead of Unit.
        LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
