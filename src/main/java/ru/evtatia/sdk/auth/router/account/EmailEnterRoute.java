package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import app.spay.AccountRequests;
import app.spay.RequestHandler;

import ru.fp.sdk.corext.SessionDependencies;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailEnter;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.Dependencies;
import unnamed.Environment;
import unnamed.NavRoutes;
import unnamed.ScreenModel;
import unnamed.ScreenModelProvider;
import unnamed.ScreenStore;
import unnamed.ScreenStoreOwner;
import unnamed.SelectableItem;
import unnamed.SuspendFunction4;
import unnamed.TypedDispatcher;
import unnamed.ViewModelStores;

/**
 * Renders the email entry screen. Kind 0 reads account Dependencies and routes through an
 * AccountAuthRouter. Any other kind reads SessionDependencies and routes through an AuthRouter.
 */
public final class EmailEnterRoute implements SuspendFunction4 {
    // 0 uses account dependencies, any other value uses session dependencies
    public final int kind;
    public final Config config;
    public final RemoteConfig remoteConfig;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final ru.evtatia.sdk.auth.router.auth.AuthNavigator authNavigator;
    public final Object dependencies;

    public EmailEnterRoute(Config config, RemoteConfig remoteConfig,
            ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages,
            ru.evtatia.sdk.auth.router.auth.AuthNavigator authNavigator, Object dependencies, int kind) {
        // Callers must pass dependencies and a navigator that match kind. The branches cast them
        // without checking.
        this.kind = kind;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.errorMessages = authErrorMessages;
        this.authNavigator = authNavigator;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        ru.evtatia.sdk.auth.router.auth.AuthNavigator authNavigator = this.authNavigator;
        Object dependencies = this.dependencies;
        TypedDispatcher empty = ComposerEmpty.EMPTY;
        // Carries the optional analytics callback into the factory. Later it carries the Unit
        // result. It stays null on the failure path.
        Object result = null;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    SelectableItem it = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    ru.evtatia.sdk.auth.net.utils.AuthScreensKt.checkRouteArguments((Number) obj4, render, it);
                    Composer composerRuntime = (Composer) composer;
                    composerRuntime.startReplaceGroup(2015128496);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    // The route is decoded from the entry only on first composition.
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute$EmailEnter) NavRoutes.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute$EmailEnter.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute$EmailEnter emailEnter = (AuthRoute$EmailEnter) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    Dependencies accountDependencies = (Dependencies) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ScreenStoreOwner localViewModelStoreOwner = ViewModelStores.current(composerRuntime);
                    if (localViewModelStoreOwner != null) {
                        ScreenStore store = localViewModelStoreOwner.getViewModelStore();
                        AccountRequests accountRequests = accountDependencies.accountRequests();
                        Environment environment = (Environment) accountDependencies.environment;
                        // The account branch builds its factory from account requests and the
                        // environment only.
                        ru.evtatia.sdk.auth.email.enter.impl.EmailEnterFactory emailEnterFactory = new ru.evtatia.sdk.auth.email.enter.impl.EmailEnterFactory(
                                accountRequests, environment);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) accountDependencies.analyticsLogger;
                        // With no logger, result stays null and the factory gets no analytics
                        // callback.
                        if (analyticsLogger != null) {
                            result = new ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback(analyticsLogger, 2);
                        }
                        ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory factory = new ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory(
                                2, emailEnterFactory, result);
                        // Both branches use the key "EmailEnter" with the same model class.
                        ScreenModel model = new ScreenModelProvider(store, factory, 0).get("EmailEnter",
                                CountryCodeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        CountryCodeViewModel viewModel = (CountryCodeViewModel) model;
                        AccountAuthRouter accountAuthRouter = (AccountAuthRouter) authNavigator;
                        // This screen gets no navigator callback. All routing goes through the
                        // router passed in.
                        ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterScreenKt.EmailRouteContent(viewModel,
                                emailEnter, config, remoteConfig, errorMessages, accountAuthRouter, composerRuntime, 0);
                        result = Unit.INSTANCE;
                    } else {
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
            default:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    SelectableItem it = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    ru.evtatia.sdk.auth.net.utils.AuthScreensKt.checkRouteArguments((Number) obj4, render, it);
                    Composer composerRuntime = (Composer) composer;
                    composerRuntime.startReplaceGroup(1083041198);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute$EmailEnter) NavRoutes.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute$EmailEnter.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute$EmailEnter emailEnter = (AuthRoute$EmailEnter) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    // The session branch also needs an email handler, so it uses the secondary
                    // factory.
                    SessionDependencies sessionDependencies = (SessionDependencies) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ScreenStoreOwner localViewModelStoreOwner = ViewModelStores.current(composerRuntime);
                    if (localViewModelStoreOwner != null) {
                        ScreenStore store = localViewModelStoreOwner.getViewModelStore();
                        AccountRequests accountRequests = sessionDependencies.accountRequests();
                        RequestHandler emailHandler = sessionDependencies.emailHandler();
                        Environment environment = (Environment) sessionDependencies.environment;
                        ru.evtatia.sdk.auth.email.enter.impl.EmailEnterSecondaryFactory emailEnterFactory = new ru.evtatia.sdk.auth.email.enter.impl.EmailEnterSecondaryFactory(
                                accountRequests, emailHandler, environment);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) sessionDependencies.analyticsLogger;
                        // Same rule as the account branch: analytics only when a logger is
                        // present.
                        if (analyticsLogger != null) {
                            result = new ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback(analyticsLogger, 2);
                        }
                        ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory factory = new ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory(
                                2, emailEnterFactory, result);
                        ScreenModel model = new ScreenModelProvider(store, factory, 0).get("EmailEnter",
                                CountryCodeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        CountryCodeViewModel viewModel = (CountryCodeViewModel) model;
                        // Requires the AuthRouter passed with a non-zero kind.
                        ru.evtatia.sdk.auth.router.auth.AuthRouter authRouter = (ru.evtatia.sdk.auth.router.auth.AuthRouter) authNavigator;
                        ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterScreenKt.EmailRouteContent(viewModel,
                                emailEnter, config, remoteConfig, errorMessages, authRouter, composerRuntime, 0);
                        result = Unit.INSTANCE;
                    } else {
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
        }
    }
}
