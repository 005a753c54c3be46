package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import app.spay.AccountRequests;
import app.spay.RequestHandler;

import ru.fp.sdk.corext.SessionDependencies;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$LoginEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$Nickname;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.Dependencies;
import unnamed.Environment;
import unnamed.NavRoutes;
import unnamed.NicknameCallback;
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
 * Backs two screens with one class. The constructor you call fixes kind, and kind fixes which
 * branch of invoke runs. The dependencies and authNavigator fields are typed loosely and cast
 * inside each branch. A branch given the other constructor's objects fails with
 * ClassCastException.
 */
public final class NicknameAndLoginEnterRoute implements SuspendFunction4 {
    // 0 renders the nickname screen, 1 renders the login entry screen
    public final int kind;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final ResultData resultData;
    public final ru.evtatia.sdk.auth.router.auth.AuthNavigator authNavigator;
    public final RouteNavigator navigator;
    public final Object dependencies;

    public NicknameAndLoginEnterRoute(RouteNavigator navigator, Config config, ResultData resultData,
            Dependencies dependencies, AccountAuthRouter accountAuthRouter,
            ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages) {
        // Kind 0 always pairs Dependencies with an AccountAuthRouter. The casts in case 0 rely on
        // that pairing.
        this.kind = 0;
        this.config = config;
        this.errorMessages = authErrorMessages;
        this.resultData = resultData;
        this.authNavigator = accountAuthRouter;
        this.navigator = navigator;
        this.dependencies = dependencies;
    }

    public NicknameAndLoginEnterRoute(ResultData resultData, Config config,
            ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages,
            ru.evtatia.sdk.auth.router.auth.AuthRouter authRouter, RouteNavigator navigator,
            SessionDependencies sessionDependencies) {
        // Kind 1 pairs SessionDependencies with an AuthRouter. Any kind other than 0 takes the
        // default branch.
        this.kind = 1;
        this.resultData = resultData;
        this.config = config;
        this.errorMessages = authErrorMessages;
        this.authNavigator = authRouter;
        this.navigator = navigator;
        this.dependencies = sessionDependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        ru.evtatia.sdk.auth.router.auth.AuthNavigator authNavigator = this.authNavigator;
        Object dependencies = this.dependencies;
        TypedDispatcher empty = ComposerEmpty.EMPTY;
        RouteNavigator navigator = this.navigator;
        // Stays null on the paths that call the Checks helpers. It becomes Unit only after the
        // screen content has been emitted.
        Object result = null;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    SelectableItem it = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    // These calls serve as null checks: a null scope or entry throws
                    // NullPointerException here.
                    render.getClass();
                    it.getClass();
                    Composer composerRuntime = (Composer) composer;
                    composerRuntime.startReplaceGroup(2015049104);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    // The entry is decoded into a route only on first composition. Later
                    // recompositions reuse the remembered object instead of decoding again.
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute$Nickname) NavRoutes.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute$Nickname.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute$Nickname nickname = (AuthRoute$Nickname) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    Dependencies accountDependencies = (Dependencies) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ScreenStoreOwner localViewModelStoreOwner = ViewModelStores.current(composerRuntime);
                    // Without a store owner in the composition there is nowhere to keep the view
                    // model, so the check helper is called instead.
                    if (localViewModelStoreOwner != null) {
                        ScreenStore store = localViewModelStoreOwner.getViewModelStore();
                        ru.evtatia.sdk.auth.api.account.AccountApi accountApi = (ru.evtatia.sdk.auth.api.account.AccountApi) accountDependencies.accountApi;
                        YooProfiler profiler = (YooProfiler) accountDependencies.profiler;
                        ru.evtatia.sdk.auth.api.account.ProfilingAccountRepository repository = new ru.evtatia.sdk.auth.api.account.ProfilingAccountRepository(
                                accountApi, profiler);
                        common.InteractorProvider interactorProvider = new common.InteractorProvider(repository, 23);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) accountDependencies.analyticsLogger;
                        // Analytics is optional. With no logger, the factory receives a null
                        // callback.
                        ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback analyticsCallback = analyticsLogger != null
                                ? new ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsCallback(analyticsLogger, 4) : null;
                        ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory factory = new ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory(
                                6, interactorProvider, analyticsCallback);
                        // The model is looked up under the key "SetNickname" in the shared store.
                        // The key must stay distinct from the other screens' keys.
                        ScreenModel model = new ScreenModelProvider(store, factory, 0).get("SetNickname",
                                CountryCodeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        CountryCodeViewModel viewModel = (CountryCodeViewModel) model;
                        String accessToken = config.getAccessToken();
                        // The nickname screen needs an access token. A null token goes to
                        // requireFailed.
                        if (accessToken != null) {
                            AccountAuthRouter accountAuthRouter = (AccountAuthRouter) authNavigator;
                            composerRuntime.startReplaceGroup(2015067745);
                            // The callback is rebuilt only when the navigator changes. Otherwise
                            // the screen keeps getting the same instance, which captures the
                            // remembered nickname route.
                            boolean changed = composerRuntime.changed(navigator);
                            Object rememberedValue = composerRuntime.rememberedValue();
                            if (changed || rememberedValue == empty) {
                                rememberedValue = new NicknameCallback(9, navigator, nickname);
                                composerRuntime.updateRememberedValue(rememberedValue);
                            }
                            Function2 callback = (Function2) rememberedValue;
                            composerRuntime.endReplaceGroup();
                            ru.evtatia.sdk.auth.net.utils.AuthScreensKt.NicknameRouteContent(viewModel, nickname,
                                    errorMessages, accessToken, resultData, accountAuthRouter, callback,
                                    composerRuntime, 48);
                            result = Unit.INSTANCE;
                        } else {
                            unnamed.Checks.requireFailed("Required value was null.");
                        }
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
                    ((Number) obj4).intValue();
                    render.getClass();
                    it.getClass();
                    Composer composerRuntime = (Composer) composer;
                    composerRuntime.startReplaceGroup(1083163886);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute$LoginEnter) NavRoutes.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute$LoginEnter.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute$LoginEnter loginEnter = (AuthRoute$LoginEnter) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    SessionDependencies sessionDependencies = (SessionDependencies) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ScreenStoreOwner localViewModelStoreOwner = ViewModelStores.current(composerRuntime);
                    if (localViewModelStoreOwner != null) {
                        ScreenStore store = localViewModelStoreOwner.getViewModelStore();
                        RequestHandler requestHandler = sessionDependencies.loginHandler();
                        Environment environment = (Environment) sessionDependencies.environment;
                        AccountRequests accountRequests = new AccountRequests(16, requestHandler, environment);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) sessionDependencies.analyticsLogger;
                        // result briefly holds the analytics helper, or null when there is no
                        // logger, for the factory. It is overwritten with Unit after the content
                        // is emitted.
                        if (analyticsLogger != null) {
                            result = new ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.AnalyticsHelper(
                                    analyticsLogger);
                        }
                        ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory factory = new ru.evtatia.sdk.auth.acceptTerms.impl.RuntimeViewModelFactory(
                                5, accountRequests, result);
                        ScreenModel model = new ScreenModelProvider(store, factory, 0).get("LoginEnter",
                                CountryCodeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        CountryCodeViewModel viewModel = (CountryCodeViewModel) model;
                        ru.evtatia.sdk.auth.router.auth.AuthRouter authRouter = (ru.evtatia.sdk.auth.router.auth.AuthRouter) authNavigator;
                        composerRuntime.startReplaceGroup(1083181467);
                        // The back callback is rebuilt only when the navigator changes.
                        boolean changed = composerRuntime.changed(navigator);
                        Object rememberedValue = composerRuntime.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ru.evtatia.sdk.auth.qrAuth.navigation.NavigationCallback(navigator, 3);
                            composerRuntime.updateRememberedValue(rememberedValue);
                        }
                        Function0 callback = (Function0) rememberedValue;
                        composerRuntime.endReplaceGroup();
                        // Unlike the nickname branch, this one requires no access token and passes
                        // the whole config on.
                        ru.evtatia.sdk.kassa.payments.api.LoginEnterScreenKt.LoginEnterRoute(viewModel, loginEnter,
                                resultData, config, errorMessages, authRouter, callback, composerRuntime, 0);
                        result = Unit.INSTANCE;
                    } else {
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
        }
    }
}
