/*
 * Serves two destinations from one class: the nickname screen of the account flow and the login
 * entry screen of the auth flow. Each constructor fixes the kind and stores its own component and
 * navigation actions in shared, loosely typed fields. invoke switches on the kind and decodes the
 * matching route from the back stack entry. It then fetches a view model under a per-screen key,
 * builds a callback bound to the navigator and calls that screen's controller. The route and the
 * callback are kept in the composer's remembered slots, and the view model needs a
 * ViewModelStoreOwner from the composition.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import unnamed.AppLog;
import unnamed.NicknameCallback;
import androidx.navigation.NavHostController;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import unnamed.SuspendFunction4;

public final class NicknameAndLoginEnterRoute implements SuspendFunction4 {
    // 0 renders the nickname screen, 1 renders the login entry screen
    public final int kind;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final ResultData resultData;
    /**
     * Holds the account or the auth navigation actions, depending on the constructor used; each
     * branch casts it back.
     */
    public final ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions authNavigator;
    public final NavHostController navigator;
    /**
     * Holds the account or the auth component; invoke casts it according to the kind.
     */
    public final Object dependencies;

    /**
     * Overload chosen by argument types: this one takes the account component and the account
     * navigation actions.
     */
    public NicknameAndLoginEnterRoute(NavHostController navigator, Config config, ResultData resultData,
            AccountEntryActivityComponent dependencies, AccountNavHostNavigationActions accountAuthRouter,
            ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages) {
        // Kind 0 always pairs the account component with the account navigation actions. The casts in case 0 rely on
        // that pairing.
        this.kind = 0;
        this.config = config;
        this.errorMessages = authErrorMessages;
        this.resultData = resultData;
        this.authNavigator = accountAuthRouter;
        this.navigator = navigator;
        this.dependencies = dependencies;
    }

    /**
     * Overload taking the auth component and the auth navigation actions, with its parameters in a
     * different order from the first.
     */
    public NicknameAndLoginEnterRoute(ResultData resultData, Config config,
            ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages,
            ru.evtatia.sdk.auth.router.auth.AuthNavigationActions authRouter, NavHostController navigator,
            AuthEntryActivityComponent sessionDependencies) {
        // Kind 1 pairs the auth component with the auth navigation actions. Any kind other than 0 takes the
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
        ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions authNavigator = this.authNavigator;
        Object dependencies = this.dependencies;
        Object empty = ComposerEmpty.EMPTY;
        // The same navigator field feeds the callbacks of both branches.
        NavHostController navigator = this.navigator;
        Object result = null;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    NavBackStackEntry it = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    // Calling getClass on the scope and entry throws NullPointerException for a
                    // null argument; the unboxed int above is read only for the same check.
                    render.getClass();
                    it.getClass();
                    Composer composerRuntime = composer;
                    // Group keys differ per branch, so each screen keeps its own remembered route.
                    composerRuntime.startReplaceGroup(2015049104);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    // Decoded from the entry's arguments on first composition only; later passes
                    // reuse the stored Nickname route.
                    if (rememberedRoute == empty) {
                        rememberedRoute = (AuthRoute.Nickname) AppLog.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute.Nickname.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute.Nickname nickname = (AuthRoute.Nickname) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    AccountEntryActivityComponent accountDependencies = (AccountEntryActivityComponent) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerRuntime, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
                        ViewModelProvider.Factory factory = accountDependencies.getNicknameViewModelFactory();
                        // The "SetNickname" key returns the existing model in this store if there
                        // is one; otherwise the account component's nickname factory creates it.
                        RuntimeViewModel model = new ViewModelProvider(store, factory).get("SetNickname",
                                RuntimeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        RuntimeViewModel viewModel = model;
                        // A null access token in the config stops the screen: the require-failure
                        // helper runs, result stays null and the controller is never called.
                        String accessToken = config.getAccessToken();
                        if (accessToken != null) {
                            AccountNavHostNavigationActions accountAuthRouter = (AccountNavHostNavigationActions) authNavigator;
                            composerRuntime.startReplaceGroup(2015067745);
                            // Only the navigator is checked for change. The nickname route the
                            // callback captures is the one remembered above, which stays fixed
                            // after first composition.
                            boolean changed = composerRuntime.changed(navigator);
                            Object rememberedValue = composerRuntime.rememberedValue();
                            if (changed || rememberedValue == empty) {
                                // Binds the navigator and the decoded nickname route into the
                                // two-argument callback handed to the controller.
                                rememberedValue = new NicknameCallback(9, navigator, nickname);
                                composerRuntime.updateRememberedValue(rememberedValue);
                            }
                            Function2 callback = (Function2) rememberedValue;
                            composerRuntime.endReplaceGroup();
                            // Receives the non-null access token, the result data and the account
                            // router along with the view model and route.
                            ru.evtatia.sdk.auth.nickname.presentation.NicknameRouteControllerKt.NicknameController(viewModel, nickname,
                                    errorMessages, accessToken, resultData, accountAuthRouter, callback,
                                    composerRuntime, 48);
                            result = Unit.INSTANCE;
                        } else {
                            unnamed.Checks.requireFailed("Required value was null.");
                        }
                    } else {
                        // Reached only when no ViewModelStoreOwner is present; result stays null.
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
            default:
                {
                    AnimatedContentScope render = (AnimatedContentScope) obj;
                    NavBackStackEntry it = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    render.getClass();
                    it.getClass();
                    Composer composerRuntime = composer;
                    // A separate group key from the nickname branch.
                    composerRuntime.startReplaceGroup(1083163886);
                    Object rememberedRoute = composerRuntime.rememberedValue();
                    if (rememberedRoute == empty) {
                        // The LoginEnter route is decoded once and then reused from the slot.
                        rememberedRoute = (AuthRoute.LoginEnter) AppLog.toRoute(it,
                                Reflection.getOrCreateKotlinClass(AuthRoute.LoginEnter.class));
                        composerRuntime.updateRememberedValue(rememberedRoute);
                    }
                    AuthRoute.LoginEnter loginEnter = (AuthRoute.LoginEnter) rememberedRoute;
                    composerRuntime.endReplaceGroup();
                    // Only the second constructor sets a kind that reaches this branch, and it
                    // stores an auth component, so this cast matches.
                    AuthEntryActivityComponent sessionDependencies = (AuthEntryActivityComponent) dependencies;
                    composerRuntime.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerRuntime, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
                        ViewModelProvider.Factory factory = sessionDependencies.getLoginEnterViewModelFactory();
                        // The "LoginEnter" key returns an existing model from this store;
                        // otherwise the auth component's login factory builds one.
                        RuntimeViewModel model = new ViewModelProvider(store, factory).get("LoginEnter",
                                RuntimeViewModel.class);
                        composerRuntime.endReplaceGroup();
                        RuntimeViewModel viewModel = model;
                        // Narrowed to the auth navigation actions stored by the second
                        // constructor.
                        ru.evtatia.sdk.auth.router.auth.AuthNavigationActions authRouter = (ru.evtatia.sdk.auth.router.auth.AuthNavigationActions) authNavigator;
                        composerRuntime.startReplaceGroup(1083181467);
                        // The login recovery callback is rebuilt only when the navigator changes.
                        boolean changed = composerRuntime.changed(navigator);
                        Object rememberedValue = composerRuntime.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            // Bound to the navigator alone; the stored instance is cast to
                            // Function0 below.
                            rememberedValue = new ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavigationLambdas(navigator, 3);
                            composerRuntime.updateRememberedValue(rememberedValue);
                        }
                        Function0 callback = (Function0) rememberedValue;
                        composerRuntime.endReplaceGroup();
                        // Unlike the nickname branch, no access token is required here; the whole
                        // config is passed to the controller.
                        ru.evtatia.sdk.auth.login.presentation.LoginEnterRouteControllerKt.LoginEnterController(viewModel, loginEnter,
                                resultData, config, errorMessages, authRouter, callback, composerRuntime, 0);
                        result = Unit.INSTANCE;
                    } else {
                        // Without a ViewModelStoreOwner this branch returns null after the check
                        // failure.
                        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return result;
                }
        }
    }
}
