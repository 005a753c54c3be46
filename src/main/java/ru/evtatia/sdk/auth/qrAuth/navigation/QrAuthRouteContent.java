package ru.evtatia.sdk.auth.qrAuth.navigation;

import android.app.Activity;
import android.os.Parcelable;

import androidx.compose.runtime.Composer;

import adapters.DependencyProvider;
import adapters.ErrorLog;
import adapters.SelectAccountInteractor;

import app.spay.RequestHandler;
import app.spay.RequestWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import ru.fp.sdk.corext.EmptyResultState;
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.RepositoryFactory;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OriginConverter;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsLoggerAdapter;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.ApiClient;
import ru.evtatia.sdk.auth.api.account.AccountApi;
import ru.evtatia.sdk.auth.api.account.AccountRepository;
import ru.evtatia.sdk.auth.api.cryptogramAuth.CryptogramSupplier;
import ru.evtatia.sdk.auth.api.enrollment.EnrollmentApi;
import ru.evtatia.sdk.auth.api.login.LoginApi;
import ru.evtatia.sdk.auth.api.signIn.SignInRepository;
import ru.evtatia.sdk.auth.api.signIn.SignInRequest;
import ru.evtatia.sdk.auth.auxToken.impl.ViewModelFactoryAdapter;
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractor;
import ru.evtatia.sdk.auth.location.LocationHeaderManager;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundInteractor;
import ru.evtatia.sdk.auth.oauth.notFound.impl.OauthNotFoundViewModelFactory;
import ru.evtatia.sdk.auth.password.finish.presentation.ActivityCloseAction;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthFinishingSuccess;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthNotFound;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.auth.router.account.AccountAuthRouter;
import ru.evtatia.sdk.auth.router.auth.ActivityResultCallback;
import ru.evtatia.sdk.auth.router.auth.AuthRouter;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountScreenKt;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.kassa.payments.api.FinishingSuccessScreenKt;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import unnamed.AppLog;
import unnamed.AuthRepository;
import unnamed.CallbackFunction;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.EmptyMarker;
import kotlin.Lazy;
import unnamed.LocalViewModelStore;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.NavigationController;
import unnamed.SelectAccountDeps;
import unnamed.SelectableItem;
import unnamed.StoreOwner;
import unnamed.SuspendFunction4;
import unnamed.ViewModelBase;
import unnamed.ViewModelProvider;
import unnamed.ViewStore;

/**
 * Composable content of several auth destinations; {@code kind} selects the destination.
 */
public final class QrAuthRouteContent implements SuspendFunction4 {

    /**
     * Picks the destination: 0 is QR auth info, 1 is select account, 2 is auth finishing success,
     * and any other value is OAuth not found. The cast types of config, extra and deps in invoke
     * follow from this value, so a mismatched kind fails with ClassCastException.
     */
    public final int kind;

    /**
     * Holds Config for kinds 0 and 1, AuthRouter for kind 2, and RemoteConfig otherwise.
     */
    public final Object config;

    public final AuthErrorMessages host;

    /**
     * Holds NavigationController for kind 0, AccountAuthRouter for kind 1, Activity for kind 2,
     * and AuthRouter otherwise.
     */
    public final Object extra;

    /**
     * Holds SignInRequest for kind 0, SelectAccountDeps for kind 1, and EmptyResultState for kind
     * 2 and the default case.
     */
    public final Object deps;

    /**
     * The caller must pass a kind that matches the runtime types of the other arguments. The
     * parameter is typed Parcelable, but invoke casts it to Config or RemoteConfig.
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
     * This form always yields kind 2. The argument order differs from the field layout: the router
     * goes into config and the activity into extra.
     */
    public QrAuthRouteContent(AuthErrorMessages authErrorMessages, AuthRouter authRouter, Activity activity, EmptyResultState emptyResultState) {
        kind = 2;
        this.host = authErrorMessages;
        this.config = authRouter;
        this.extra = activity;
        this.deps = emptyResultState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object extraValue = this.extra;
        Object configValue = this.config;
        Object depsValue = this.deps;
        // The composer returns this sentinel for a slot that has nothing remembered yet.
        EmptyMarker empty = ComposerEmpty.EMPTY;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    SelectableItem entry = (SelectableItem) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    NavigationController navController = (NavigationController) extraValue;
                    // These two calls only act as null checks: a null scope or entry throws
                    // NullPointerException here.
                    navScope.getClass();
                    entry.getClass();
                    Composer composerImpl = (Composer) composer;
                    // Each replace group key is fixed for its call site so slots match across
                    // recompositions. Every start must be closed by end(false) before the next
                    // sibling group.
                    composerImpl.startReplaceGroup(447066233);
                    Object remembered = composerImpl.rememberedValue();
                    // The typed route is decoded from the back stack entry only on first
                    // composition and then reused from the slot.
                    if (remembered == empty) {
                        remembered = (QrAuthRoute$AuthInfo) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(QrAuthRoute$AuthInfo.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    QrAuthRoute$AuthInfo authInfo = (QrAuthRoute$AuthInfo) remembered;
                    composerImpl.endReplaceGroup();
                    SignInRequest signInRequest = (SignInRequest) depsValue;
                    // The same group key wraps the view model lookup in every destination in this
                    // file.
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewStore viewModelStore = storeOwner.getViewModelStore();
                        SignInRepository repository = signInRequest.repository;
                        String token = signInRequest.token;
                        // A new SignInRequest is built from the repository and token of the held
                        // one, and the provider gets that instance.
                        SignInRequest requestCopy = new SignInRequest(repository, token);
                        DependencyProvider provider = new DependencyProvider(requestCopy, 24);
                        ViewModelFactoryAdapter factory = new ViewModelFactoryAdapter(provider, 2);
                        // The string key separates this destination's view model from the others
                        // that share the same store.
                        ViewModelBase viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("QrAuthInfo", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        Config config = (Config) configValue;
                        composerImpl.startReplaceGroup(447080621);
                        // The callback is rebuilt only when the navigation controller differs from
                        // the previous composition. Otherwise the cached instance is passed, so
                        // its identity stays stable.
                        boolean resultChanged = composerImpl.changed(navController);
                        Object onResult = composerImpl.rememberedValue();
                        if (resultChanged || onResult == empty) {
                            onResult = new CallbackAdapter(navController, 0);
                            composerImpl.updateRememberedValue(onResult);
                        }
                        Function1 onResultCallback = (Function1) onResult;
                        composerImpl.endReplaceGroup();
                        composerImpl.startReplaceGroup(447088697);
                        boolean dismissChanged = composerImpl.changed(navController);
                        Object onDismiss = composerImpl.rememberedValue();
                        if (dismissChanged || onDismiss == empty) {
                            onDismiss = new DismissCallbackAdapter(navController, 0);
                            composerImpl.updateRememberedValue(onDismiss);
                        }
                        Function0 onDismissCallback = (Function0) onDismiss;
                        composerImpl.endReplaceGroup();
                        AuthScreensKt.QrAuthInfoRouteContent(routeViewModel, authInfo, config, host, onResultCallback, onDismissCallback, composerImpl, 48);
                        result = Unit.INSTANCE;
                    } else {
                        // Without a store owner, nothing is emitted for this destination and
                        // invoke returns null.
                        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
                        result = null;
                    }
                    return result;
                }
            case 1:
                {
                    AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
                    SelectableItem entry = (SelectableItem) entryArg;
                    Composer composer = (Composer) composerArg;
                    // Unlike kinds 0 and 2, the change flags and the null checks on scope and
                    // entry are delegated to this helper.
                    AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(2015321488);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$SelectAccount) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(AuthRoute$SelectAccount.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$SelectAccount selectAccount = (AuthRoute$SelectAccount) remembered;
                    composerImpl.endReplaceGroup();
                    SelectAccountDeps selectAccountDeps = (SelectAccountDeps) depsValue;
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewStore viewModelStore = storeOwner.getViewModelStore();
                        Boolean enabled = (Boolean) selectAccountDeps.enabled;
                        ApiClient apiClient = (ApiClient) selectAccountDeps.apiClient;
                        AuthRepository authRepository = (AuthRepository) selectAccountDeps.authRepository;
                        // enabled, apiClient and authRepository are shared between the login
                        // handler and the cryptogram supplier below.
                        RequestHandler loginRequestHandler = RepositoryFactory.create((LoginApi) selectAccountDeps.loginApi,
                                apiClient, authRepository, enabled, (LocationHeaderManager) selectAccountDeps.locationHeaderManager);
                        RequestHandler requestHandler = selectAccountDeps.createRequestHandler();
                        EnrollmentApi enrollmentApi = (EnrollmentApi) selectAccountDeps.enrollmentApi;
                        // Unboxing here throws NullPointerException if enabled is null, although
                        // the boxed value was already passed above.
                        boolean booleanValue = enabled;
                        RequestWrapper requestWrapper = new RequestWrapper(13, enrollmentApi, new CryptogramSupplier(booleanValue, apiClient, authRepository, 3));
                        SelectAccountInteractor interactor = new SelectAccountInteractor(requestWrapper, loginRequestHandler, requestHandler, authRepository);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) selectAccountDeps.analyticsLogger;
                        // Analytics is optional: with no logger, the factory receives a null
                        // adapter.
                        AnalyticsLoggerAdapter loggerAdapter = analyticsLogger != null
                                ? new AnalyticsLoggerAdapter(analyticsLogger, 9) : null;
                        AuthViewModelFactory factory = new AuthViewModelFactory(12, interactor, loggerAdapter);
                        ViewModelBase viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("SelectAccount", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        Config config = (Config) configValue;
                        AccountAuthRouter accountAuthRouter = (AccountAuthRouter) extraValue;
                        SelectAccountScreenKt.SelectAccountRouteContent(routeViewModel, selectAccount, config, host, accountAuthRouter, composerImpl, 0);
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
                    SelectableItem entry = (SelectableItem) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    Activity activity = (Activity) extraValue;
                    navScope.getClass();
                    entry.getClass();
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1083264846);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$AuthFinishingSuccess) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(AuthRoute$AuthFinishingSuccess.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$AuthFinishingSuccess authFinishingSuccess = (AuthRoute$AuthFinishingSuccess) remembered;
                    composerImpl.endReplaceGroup();
                    // Kind 2 and the default case both read their dependencies from an
                    // EmptyResultState.
                    EmptyResultState resultState = (EmptyResultState) depsValue;
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewStore viewModelStore = storeOwner.getViewModelStore();
                        RequestWrapper requestWrapper = resultState.createRequestWrapper();
                        RequestHandler requestHandler = resultState.firstRequestHandler();
                        RequestHandler secondRequestHandler = resultState.secondRequestHandler();
                        AccountApi accountApi = (AccountApi) resultState.accountApi;
                        YooProfiler profiler = (YooProfiler) resultState.profiler;
                        AccountRepository accountRepository = new AccountRepository(accountApi, profiler);
                        Lazy lazyConfig = (Lazy) resultState.lazyConfig;
                        ResultData resultData = (ResultData) resultState.resultData;
                        // These checks make a missing config holder or result data fail before the
                        // interactor is built.
                        lazyConfig.getClass();
                        resultData.getClass();
                        AuthFinishingSuccessInteractor interactor = new AuthFinishingSuccessInteractor(requestWrapper,
                                requestHandler, secondRequestHandler, accountRepository, (Config) lazyConfig.getValue(), resultData);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) resultState.analyticsLogger;
                        AnalyticsLoggerAdapter loggerAdapter = analyticsLogger != null
                                ? new AnalyticsLoggerAdapter(analyticsLogger, 3) : null;
                        AuthViewModelFactory factory = new AuthViewModelFactory(3, interactor, loggerAdapter);
                        ViewModelBase viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("AuthFinishingSuccess", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        AuthRouter authRouter = (AuthRouter) configValue;
                        composerImpl.startReplaceGroup(1083281439);
                        // The result and close callbacks are keyed on the activity, so a new
                        // activity instance gets new callbacks.
                        boolean successChanged = composerImpl.changed(activity);
                        Object onSuccess = composerImpl.rememberedValue();
                        if (successChanged || onSuccess == empty) {
                            onSuccess = new ActivityResultCallback(activity);
                            composerImpl.updateRememberedValue(onSuccess);
                        }
                        CallbackFunction successFunction = (CallbackFunction) onSuccess;
                        composerImpl.endReplaceGroup();
                        // The cached value must implement both CallbackFunction and Function2, or
                        // one of the two casts fails.
                        Function2 onSuccessCallback = (Function2) successFunction;
                        composerImpl.startReplaceGroup(1083283007);
                        boolean closeChanged = composerImpl.changed(activity);
                        Object onClose = composerImpl.rememberedValue();
                        if (closeChanged || onClose == empty) {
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
                    SelectableItem entry = (SelectableItem) entryArg;
                    Composer composer = (Composer) composerArg;
                    AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1083348846);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$OauthNotFound) AppLog.toRoute(entry,
                                Reflection.getOrCreateKotlinClass(AuthRoute$OauthNotFound.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$OauthNotFound oauthNotFound = (AuthRoute$OauthNotFound) remembered;
                    composerImpl.endReplaceGroup();
                    EmptyResultState resultState = (EmptyResultState) depsValue;
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit result;
                    if (storeOwner != null) {
                        ViewStore viewModelStore = storeOwner.getViewModelStore();
                        Lazy lazyConfig = (Lazy) resultState.lazyConfig;
                        RequestWrapper requestWrapper = resultState.createRequestWrapper();
                        // Unlike kind 2, the second request handler is passed before the first
                        // one.
                        RequestHandler requestHandler = resultState.secondRequestHandler();
                        RequestHandler firstRequestHandler = resultState.firstRequestHandler();
                        AuthRepository authRepository = (AuthRepository) resultState.authRepository;
                        YooProfiler profiler = (YooProfiler) resultState.profiler;
                        ResultData resultData = (ResultData) resultState.resultData;
                        resultData.getClass();
                        lazyConfig.getClass();
                        OauthNotFoundInteractor interactor = new OauthNotFoundInteractor(requestWrapper,
                                requestHandler, firstRequestHandler, authRepository, profiler, resultData, OriginConverter.convert(((Config) lazyConfig.getValue()).getOrigin()));
                        OauthNotFoundViewModelFactory factory = new OauthNotFoundViewModelFactory(interactor, ((Config) lazyConfig.getValue()).getProcessType());
                        ViewModelBase viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("OauthNotFound", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel routeViewModel = (CountryCodeViewModel) viewModel;
                        RemoteConfig remoteConfig = (RemoteConfig) configValue;
                        AuthRouter authRouter = (AuthRouter) extraValue;
                        // Here config carries RemoteConfig rather than Config, and extra carries
                        // AuthRouter.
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
