package ru.evtatia.sdk.auth.router.account;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.spay.AccountRequests;
import app.spay.RequestHandler;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;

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
 * Renders the email confirmation screen. Its model is kept in the view model store under
 * "EmailConfirm", and it receives a help action that opens the email help route.
 */
public final class EmailConfirmRoute implements SuspendFunction4 {
    public final ResultData resultData;
    public final RemoteConfig remoteConfig;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final Config config;
    public final AccountAuthRouter router;
    public final RouteNavigator navigator;
    public final Context context;
    public final Dependencies dependencies;

    public EmailConfirmRoute(ResultData resultData, RemoteConfig remoteConfig, ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages, Config config, AccountAuthRouter router, RouteNavigator navigator, Context context, Dependencies dependencies) {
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
        SelectableItem it = (SelectableItem) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        render.getClass();
        it.getClass();
        Composer composerRuntime = (Composer) composer;
        composerRuntime.startReplaceGroup(2015153456);
        Object rememberedRoute = composerRuntime.rememberedValue();
        TypedDispatcher empty = ComposerEmpty.EMPTY;
        // The confirmation route is decoded once and reused on every recomposition.
        if (rememberedRoute == empty) {
            rememberedRoute = (AuthRoute$EmailConfirm) NavRoutes.toRoute(it,
                    Reflection.getOrCreateKotlinClass(AuthRoute$EmailConfirm.class));
            composerRuntime.updateRememberedValue(rememberedRoute);
        }
        AuthRoute$EmailConfirm emailConfirm = (AuthRoute$EmailConfirm) rememberedRoute;
        composerRuntime.endReplaceGroup();
        composerRuntime.startReplaceGroup(1313786874);
        ScreenStoreOwner localViewModelStoreOwner = ViewModelStores.current(composerRuntime);
        // Stands in for the analytics callback when no logger is configured.
        ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback noCallback = null;
        if (localViewModelStoreOwner != null) {
            ScreenStore store = localViewModelStoreOwner.getViewModelStore();
            Dependencies dependencies = this.dependencies;
            AccountRequests accountRequests = dependencies.accountRequests();
            RequestHandler emailConfirmHandler = dependencies.emailConfirmHandler();
            RequestHandler commonHandler = dependencies.commonHandler();
            Environment environment = (Environment) dependencies.environment;
            // The factory takes the account requests, both handlers and the environment.
            ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmFactory emailConfirmFactory = new ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmFactory(
                    accountRequests, emailConfirmHandler, commonHandler, environment, 0);
            AnalyticsLogger analyticsLogger = (AnalyticsLogger) dependencies.analyticsLogger;
            ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback analyticsCallback = analyticsLogger != null
                    ? new ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback(analyticsLogger, 1)
                    : noCallback;
            ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory factory = new ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory(
                    1, emailConfirmFactory, analyticsCallback);
            ScreenModel model = new ScreenModelProvider(store, factory, 0).get("EmailConfirm", CountryCodeViewModel.class);
            composerRuntime.endReplaceGroup();
            CountryCodeViewModel viewModel = (CountryCodeViewModel) model;
            // The product type is read from config on every composition.
            Config.ProductType productType = config.getProductType();
            composerRuntime.startReplaceGroup(2015173378);
            RouteNavigator navigator = this.navigator;
            boolean navigatorChanged = composerRuntime.changed(navigator);
            Context context = this.context;
            // The non-short-circuit | makes both changed calls run every time. Each call consumes
            // a composer slot, so skipping one would shift the slots that follow.
            boolean changed = navigatorChanged | composerRuntime.changed(context);
            Object rememberedValue = composerRuntime.rememberedValue();
            if (changed || rememberedValue == empty) {
                // Kind 0 makes the action open the email help. It is rebuilt only when the
                // navigator or the context changes.
                rememberedValue = new ConfirmationHelpAction(navigator, context, 0);
                composerRuntime.updateRememberedValue(rememberedValue);
            }
            Function0 helpAction = (Function0) rememberedValue;
            composerRuntime.endReplaceGroup();
            ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmScreenKt.EmailConfirmScreen(viewModel,
                    emailConfirm, resultData, this.remoteConfig, errorMessages, productType, this.router, helpAction,
                    composerRuntime, 0);
            return Unit.INSTANCE;
        }
        // Reached only when no view model store owner is present. The start group opened above has
        // no matching end group on this path.
        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
