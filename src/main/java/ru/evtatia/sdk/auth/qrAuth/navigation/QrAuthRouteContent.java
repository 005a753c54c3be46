/*
 * Supplies the composable bodies of four auth navigation destinations through one SuspendFunction4
 * class, whose kind field picks the branch in invoke. Every branch casts the four arguments and
 * reads the typed route from the back stack entry once, remembering it. It then gets a view model
 * from the current ViewModelStoreOwner under a fixed key with a branch-specific factory, remembers
 * any callbacks built from the navigation object, and calls the destination's screen function. The
 * constructor fields are untyped slots whose meaning changes with kind, so each branch casts them,
 * and a mismatched construction fails with ClassCastException when invoke runs.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import android.app.Activity;
import android.os.Parcelable;

import androidx.compose.runtime.Composer;

import adapters.ErrorLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.api.signIn.SignInRepository;
import ru.evtatia.sdk.auth.api.signIn.SignInRequest;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory;
import ru.evtatia.sdk.auth.password.finish.presentation.ActivityCloseAction;
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions;
import ru.evtatia.sdk.auth.router.auth.ActivityResultCallback;
import ru.evtatia.sdk.auth.router.auth.AuthRouter;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountRouteControllerKt;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.kassa.payments.api.FinishingSuccessScreenKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

import unnamed.AppLog;
import unnamed.ComposerEmpty;
import unnamed.CountryCodeViewModel;
import unnamed.LocalViewModelStore;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.SuspendFunction4;

/**
 * Composable content of several auth destinations; {@code kind} selects the destination.
 */
public final class QrAuthRouteContent implements SuspendFunction4 {

    /**
     * Branch selector for invoke: 0 shows the QR info screen, 1 the account choice controller, 2
     * the finishing success screen, and any other value the OAuth not-found screen.
     */
    public final int kind;

    /**
     * Cast to Config in kinds 0 and 1, to AuthRouter in kind 2 and to RemoteConfig in the default
     * case; no branch checks the type before casting.
     */
    public final Object config;

    /**
     * Passed unchanged to the screen function of every branch.
     */
    public final AuthErrorMessages host;

    /**
     * Holds NavController for kind 0, AccountNavHostNavigationActions for kind 1, Activity for kind 2,
     * and AuthRouter otherwise.
     */
    public final Object extra;

    /**
     * Holds SignInRequest for kind 0, AccountEntryActivityComponent for kind 1, and
     * AuthEntryActivityComponent for kind 2 and the default case.
     */
    public final Object deps;

    /**
     * General constructor: the caller must pair kind with config, extra and deps of the types
     * listed on those fields, since nothing here checks them.
     */
    public QrAuthRouteContent(
            Parcelable parcelable,
            AuthErrorMessages authErrorMessages,
            Object extra,
            Object deps,
            int kind) {
        this.kind = kind;
        this.config = parcelable;
        this.host = authErrorMessages;
        this.extra = extra;
        this.deps = deps;
    }

    /**
     * Fixes kind to 2 and places the AuthRouter in config, which is where the kind 2 branch reads
     * it.
     */
    public QrAuthRouteContent(AuthErrorMessages authErrorMessages, AuthRouter authRouter, Activity activity, AuthEntryActivityComponent component) {
        kind = 2;
        this.host = authErrorMessages;
        this.config = authRouter;
        this.extra = activity;
        this.deps = component;
    }

    /**
     * Runs the branch for kind and returns Unit.INSTANCE once the screen has been emitted, or null
     * when no ViewModelStoreOwner is available. The last argument is the caller's changed-flags
     * number: branches 0 and 2 only unbox it, while the others hand it to consumeNumberCallback
     * with the scope and entry.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object extraValue = this.extra;
        Object configValue = this.config;
        Object depsValue = this.deps;
        // Every rememberedValue result is compared with this marker, and only an unfilled slot
        // causes a value to be computed and stored.
        Object empty = ComposerEmpty.EMPTY;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    NavController navController = (NavController) extraValue;
                    // getClass is called only for its side effect: it throws NullPointerException
                    // when the scope or entry is null, before any group is opened.
                    navScope.getClass();
                    entry.getClass();
                    Composer composerImpl = composer;
                    // QrAuthRoute.AuthInfo is obtained from the entry on the first composition
                    // only; recompositions read the stored object back, so the route stays fixed
                    // for the life of this slot.
                    composerImpl.startReplaceGroup(447066233);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (QrAuthRoute.AuthInfo) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(QrAuthRoute.AuthInfo.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    QrAuthRoute.AuthInfo authInfo = (QrAuthRoute.AuthInfo) remembered;
                    composerImpl.endReplaceGroup();
                    SignInRequest signInRequest = (SignInRequest) depsValue;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    // ViewModelProvider.get returns the view model already stored under
                    // "QrAuthInfo" if one exists, so the component and factory built below only
                    // take effect on the first call for this store.
                    if (storeOwner != null) {
                        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                        SignInRepository repository = signInRequest.repository;
                        String token = signInRequest.token;
                        // A new SignInRequest is built from the repository and token of the one in
                        // deps, and only its repository reaches QrAuthActivityComponent.
                        SignInRequest requestCopy = new SignInRequest(repository, token);
                        // The QR information screen's view model on the copy's server calls.
                        ViewModelProvider.Factory factory = new QrAuthActivityComponent(requestCopy.repository).getQrAuthInfoViewModelFactory();
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("QrAuthInfo", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        Config config = (Config) configValue;
                        composerImpl.startReplaceGroup(447080621);
                        // changed compares navController with the value recorded at this position
                        // last time. A different controller, or an empty slot, rebuilds the
                        // CallbackAdapter so the callback always wraps the current controller;
                        // otherwise the same instance is reused.
                        boolean resultChanged = composerImpl.changed(navController);
                        Object onResult = composerImpl.rememberedValue();
                        if (resultChanged || onResult == empty) {
                            onResult = new CallbackAdapter(navController, 0);
                            composerImpl.updateRememberedValue(onResult);
                        }
                        Function1 onResultCallback = (Function1) onResult;
                        composerImpl.endReplaceGroup();
                        composerImpl.startReplaceGroup(447088697);
                        // The dismiss callback follows the same rule, in its own group so the two
                        // remembered slots stay distinct.
                        boolean dismissChanged = composerImpl.changed(navController);
                        Object onDismiss = composerImpl.rememberedValue();
                        if (dismissChanged || onDismiss == empty) {
                            onDismiss = new QrAuthNavigationLambdas(navController, 0);
                            composerImpl.updateRememberedValue(onDismiss);
                        }
                        Function0 onDismissCallback = (Function0) onDismiss;
                        composerImpl.endReplaceGroup();
                        AuthScreensKt.QrAuthInfoRouteContent(routeViewModel, authInfo, config, host, onResultCallback, onDismissCallback, composerImpl, 48);
                        result = Unit.INSTANCE;
                    } else {
                        // Each branch reports a missing owner the same way; result stays null and
                        // is returned as is, so the caller gets null rather than Unit.
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                        result = null;
                    }
                    return result;
                }
            case 1:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    // Unlike branches 0 and 2, this branch hands the flags, scope and entry to
                    // consumeNumberCallback instead of unboxing and null-checking them inline.
                    AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
                    Composer composerImpl = composer;
                    // The route is remembered the same way as in kind 0, here as
                    // AuthRoute.SelectAccount.
                    composerImpl.startReplaceGroup(2015321488);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.SelectAccount) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(AuthRoute.SelectAccount.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.SelectAccount selectAccount = (AuthRoute.SelectAccount) remembered;
                    composerImpl.endReplaceGroup();
                    AccountEntryActivityComponent component = (AccountEntryActivityComponent) depsValue;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                        // The account flow's account choice view model (its interactor on the sign-in service).
                        ViewModelProvider.Factory factory = component.getSelectAccountViewModelFactory();
                        // Looked up as RuntimeViewModel under "SelectAccount", whereas the other
                        // branches use CountryCodeViewModel.
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("SelectAccount", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        RuntimeViewModel routeViewModel = (RuntimeViewModel) viewModel;
                        Config config = (Config) configValue;
                        // Here extra is cast to the account nav host's navigation actions, so kind
                        // 1 must be built with that object in extra. No callbacks are remembered
                        // in this branch because the actions object is passed straight through.
                        AccountNavHostNavigationActions navigationActions = (AccountNavHostNavigationActions) extraValue;
                        SelectAccountRouteControllerKt.SelectAccountController(routeViewModel, selectAccount, config, host, navigationActions, composerImpl, 0);
                        result = Unit.INSTANCE;
                    } else {
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                        result = null;
                    }
                    return result;
                }
            case 2:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    Activity activity = (Activity) extraValue;
                    // Same null checks on scope and entry as in kind 0.
                    navScope.getClass();
                    entry.getClass();
                    Composer composerImpl = composer;
                    // Remembers the AuthRoute.AuthFinishingSuccess obtained from the entry on the
                    // first composition.
                    composerImpl.startReplaceGroup(1083264846);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.AuthFinishingSuccess) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(AuthRoute.AuthFinishingSuccess.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.AuthFinishingSuccess authFinishingSuccess = (AuthRoute.AuthFinishingSuccess) remembered;
                    composerImpl.endReplaceGroup();
                    // Kind 2 and the default case both read their dependencies from the sign-in
                    // flow's component.
                    AuthEntryActivityComponent component = (AuthEntryActivityComponent) depsValue;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                        // The finishing screen's view model (its interactor on the sign-in service).
                        ViewModelProvider.Factory factory = component.getAuthFinishingSuccessViewModelFactory();
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("AuthFinishingSuccess", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        // In this branch config carries the AuthRouter and extra the Activity,
                        // matching the four-argument constructor.
                        AuthRouter authRouter = (AuthRouter) configValue;
                        composerImpl.startReplaceGroup(1083281439);
                        // Both callbacks below are keyed on the activity: a different Activity
                        // instance rebuilds them so they always wrap the current one, while the
                        // same activity reuses the remembered objects.
                        boolean successChanged = composerImpl.changed(activity);
                        Object onSuccess = composerImpl.rememberedValue();
                        if (successChanged || onSuccess == empty) {
                            onSuccess = new ActivityResultCallback(activity);
                            composerImpl.updateRememberedValue(onSuccess);
                        }
                        composerImpl.endReplaceGroup();
                        // ActivityResultCallback is used as a two-argument function and handed to
                        // the screen as its success callback.
                        Function2 onSuccessCallback = (Function2) onSuccess;
                        composerImpl.startReplaceGroup(1083283007);
                        boolean closeChanged = composerImpl.changed(activity);
                        Object onClose = composerImpl.rememberedValue();
                        if (closeChanged || onClose == empty) {
                            // The close callback is an ActivityCloseAction over the same activity,
                            // rebuilt under the same condition.
                            onClose = new ActivityCloseAction(activity, 1);
                            composerImpl.updateRememberedValue(onClose);
                        }
                        Function0 onCloseCallback = (Function0) onClose;
                        composerImpl.endReplaceGroup();
                        FinishingSuccessScreenKt.AuthFinishingSuccessRoute(routeViewModel, authFinishingSuccess, host, authRouter, onSuccessCallback, onCloseCallback, composerImpl, 0);
                        result = Unit.INSTANCE;
                    } else {
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                        result = null;
                    }
                    return result;
                }
            default:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
                    Composer composerImpl = composer;
                    // Remembers the AuthRoute.OauthNotFound obtained from the entry, under its own
                    // group key.
                    composerImpl.startReplaceGroup(1083348846);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.OauthNotFound) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(AuthRoute.OauthNotFound.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.OauthNotFound oauthNotFound = (AuthRoute.OauthNotFound) remembered;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                        // As the sign-in nav host's destination builds it: the screen's interactor and
                        // process type go to its business logic, which is not in the tree.
                        OauthNotFoundViewModelFactory factory = new OauthNotFoundViewModelFactory(null, null);
                        // Under the key "OauthNotFound" the factory is used only when the store
                        // holds no view model yet.
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("OauthNotFound", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        // Only this branch reads config as RemoteConfig and extra as the
                        // AuthRouter, so the default kind must be built with the general
                        // constructor in that arrangement.
                        RemoteConfig remoteConfig = (RemoteConfig) configValue;
                        AuthRouter authRouter = (AuthRouter) extraValue;
                        // 48 is passed as the screen's changed flags, the same value kind 0 uses.
                        AuthScreensKt.OauthNotFoundRouteContent(routeViewModel, oauthNotFound, remoteConfig, host, authRouter, composerImpl, 48);
                        result = Unit.INSTANCE;
                    } else {
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                        result = null;
                    }
                    return result;
                }
        }
    }
}
