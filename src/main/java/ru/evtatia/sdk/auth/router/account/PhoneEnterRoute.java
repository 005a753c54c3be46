package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.spay.RequestHandler;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.Dependencies;
import unnamed.Environment;
import unnamed.NavRoutes;
import unnamed.RouteNavigator;
import unnamed.ScreenModel;
import unnamed.ScreenModelProvider;
import unnamed.ScreenStore;
import unnamed.ScreenStoreOwner;
import unnamed.SelectableItem;
import unnamed.SuspendFunction4;
import unnamed.TypedDispatcher;
import unnamed.ViewModelStores;

/**
 * Renders the phone entry screen. It first remembers the route decoded from the entry, then gets
 * the model from the store, then passes on a navigator callback that is remembered per navigator.
 */
public final class PhoneEnterRoute implements SuspendFunction4 {
    public final ResultData resultData;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final AccountAuthRouter router;
    public final RouteNavigator navigator;
    public final Dependencies dependencies;

    public PhoneEnterRoute(RouteNavigator navigator, Config config, ResultData resultData, Dependencies dependencies,
            AccountAuthRouter router, ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages) {
        this.resultData = resultData;
        this.config = config;
        this.errorMessages = authErrorMessages;
        this.router = router;
        this.navigator = navigator;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope render = (AnimatedContentScope) obj;
        SelectableItem it = (SelectableItem) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        render.getClass();
        it.getClass();
        Composer composerRuntime = (Composer) composer;
        composerRuntime.startReplaceGroup(2015097328);
        Object rememberedRoute = composerRuntime.rememberedValue();
        TypedDispatcher empty = ComposerEmpty.EMPTY;
        // The route is decoded once and reused on every recomposition.
        if (rememberedRoute == empty) {
            rememberedRoute = (AuthRoute$PhoneEnter) NavRoutes.toRoute(it,
                    Reflection.getOrCreateKotlinClass(AuthRoute$PhoneEnter.class));
            composerRuntime.updateRememberedValue(rememberedRoute);
        }
        AuthRoute$PhoneEnter phoneEnter = (AuthRoute$PhoneEnter) rememberedRoute;
        composerRuntime.endReplaceGroup();
        composerRuntime.startReplaceGroup(1313786874);
        ScreenStoreOwner localViewModelStoreOwner = ViewModelStores.current(composerRuntime);
        // Stands in for the analytics callback when no logger is configured.
        ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback noCallback = null;
        if (localViewModelStoreOwner != null) {
            ScreenStore store = localViewModelStoreOwner.getViewModelStore();
            Dependencies dependencies = this.dependencies;
            RequestHandler phoneEnterHandler = dependencies.phoneEnterHandler();
            RequestHandler commonHandler = dependencies.commonHandler();
            Environment environment = (Environment) dependencies.environment;
            // The factory needs both the screen-specific handler and the common handler.
            ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterFactory phoneEnterFactory = new ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterFactory(
                    phoneEnterHandler, commonHandler, environment);
            AnalyticsLogger analyticsLogger = (AnalyticsLogger) dependencies.analyticsLogger;
            ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback analyticsCallback = analyticsLogger != null
                    ? new ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback(analyticsLogger, 8)
                    : noCallback;
            ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory factory = new ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory(
                    11, phoneEnterFactory, analyticsCallback);
            // The model is stored under the key "PhoneEnter".
            ScreenModel model = new ScreenModelProvider(store, factory, 0).get("PhoneEnter", CountryCodeViewModel.class);
            composerRuntime.endReplaceGroup();
            CountryCodeViewModel viewModel = (CountryCodeViewModel) model;
            // Read on every composition rather than remembered, so the screen sees the current
            // link status.
            OauthResult.OauthLinkStatus oauthLinkStatus = resultData.getOauthLinkStatus();
            composerRuntime.startReplaceGroup(2015116359);
            RouteNavigator navigator = this.navigator;
            boolean changed = composerRuntime.changed(navigator);
            Object rememberedValue = composerRuntime.rememberedValue();
            // A new callback is created only when the navigator instance changes.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ru.evtatia.sdk.auth.qrAuth.navigation.NavigationCallback(navigator, 1);
                composerRuntime.updateRememberedValue(rememberedValue);
            }
            Function0 callback = (Function0) rememberedValue;
            composerRuntime.endReplaceGroup();
            ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterScreenKt.PhoneEnterScreen(viewModel, phoneEnter,
                    this.config, oauthLinkStatus, errorMessages, resultData, router, callback, composerRuntime, 0);
            return Unit.INSTANCE;
        }
        // Reached only when no view model store owner is present.
        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
