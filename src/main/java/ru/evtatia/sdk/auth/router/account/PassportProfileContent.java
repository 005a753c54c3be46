package ru.evtatia.sdk.auth.router.account;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;

import unnamed.Checks;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.spay.Adapter;
import app.spay.RequestHandler;

import ru.evtatia.sdk.auth.AccountActivity;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.ApiClient;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.AccountApi;
import ru.evtatia.sdk.auth.api.account.AccountRepositoryImpl;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.account.socialAccount.SocialAccountApi;
import ru.evtatia.sdk.auth.email.enter.presentation.SelectionHandler;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractor;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileDestinationModelKtimpl;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.ActivityExtensions;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.auth.ui.compose.ActionInvoker;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModel;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointUi;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

import unnamed.AccountDependencies;
import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.DataProvider;
import kotlin.Lazy;
import unnamed.Navigator;
import unnamed.RouteCallback;
import unnamed.SelectableItem;
import unnamed.StoreOwner;
import unnamed.SuspendFunction4;
import unnamed.TypedDispatcher;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStorage;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/**
 * Composable content built by one of two constructors. The untyped fields change meaning with
 * kind, so each branch casts them back to what its constructor stored.
 */
public final class PassportProfileContent implements SuspendFunction4 {
    // 0 renders the passport profile destination, any other value the two-factor entry point.
    public final int kind;
    public final Parcelable config;
    public final Object owner;
    public final Object source;
    public final Object result;
    public final Object extra;
    public final Navigator callback;
    public final Object provider;

    /**
     * For kind 0, owner holds the RemoteConfig, source the ResultData, result the error messages,
     * extra the router and provider the dependencies.
     */
    public PassportProfileContent(Config config, RemoteConfig remoteConfig, ResultData resultData, AuthErrorMessages authErrorMessages, AccountAuthRouter accountAuthRouter, Navigator navigator, AccountDependencies dependencies) {
        this.kind = 0;
        this.config = config;
        this.owner = remoteConfig;
        this.source = resultData;
        this.result = authErrorMessages;
        this.extra = accountAuthRouter;
        this.callback = navigator;
        this.provider = dependencies;
    }

    /**
     * For kind 1, owner holds the view model, source the resource mapper, result the item list,
     * extra the action callback and provider the close callback. Here config is the two-factor
     * Config, not the auth Config.
     */
    public PassportProfileContent(ru.evtatia.sdk.two_fa.Config config, EntryPointViewModel viewModel,
            ResourceMapper resourceMapper, List items, Navigator navigator, Function0 onAction, Function0 onClose) {
        this.kind = 1;
        this.config = config;
        this.owner = viewModel;
        this.source = resourceMapper;
        this.result = items;
        this.callback = navigator;
        this.extra = onAction;
        this.provider = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Object extra = this.extra;
        Navigator callback = this.callback;
        Object result = this.result;
        Object owner = this.owner;
        Parcelable config = this.config;
        TypedDispatcher empty = ComposerEmpty.EMPTY;
        Object provider = this.provider;
        Object source = this.source;
        switch (kind) {
            case 0:
                {
                    SelectableItem arg2 = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(2014993936);
                    Object remembered = composerImpl.rememberedValue();
                    // The route is decoded once and remembered without keys, so it does not follow
                    // later changes to arg2.
                    if (remembered == empty) {
                        remembered = (AuthRoute$PassportProfile) AppLog.routeOf(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute$PassportProfile.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$PassportProfile route = (AuthRoute$PassportProfile) remembered;
                    composerImpl.endReplaceGroup();
                    ResultData resultData = (ResultData) source;
                    AccountDependencies accountDependencies = (AccountDependencies) provider;
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    Unit content;
                    if (localViewModelStoreOwner != null) {
                        ViewModelStorage viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        ResultData dependencyResultData = (ResultData) accountDependencies.resultData;
                        YooProfiler profiler = (YooProfiler) accountDependencies.profiler;
                        AccountApi accountApi = (AccountApi) accountDependencies.accountApi;
                        AccountRepositoryImpl accountRepository = new AccountRepositoryImpl(accountApi, profiler);
                        Adapter adapter = accountDependencies.adapter();
                        RequestHandler requestHandler = accountDependencies.requestHandler();
                        RequestHandler secondaryRequestHandler = accountDependencies.secondaryRequestHandler();
                        SocialAccountApi socialAccountApi = (SocialAccountApi) accountDependencies.socialAccountApi;
                        String clientId = (String) accountDependencies.clientId;
                        Adapter socialAccountAdapter = new Adapter(11, socialAccountApi, clientId);
                        DataProvider dataProvider = (DataProvider) accountDependencies.dataProvider;
                        Lazy lazyConfig = (Lazy) accountDependencies.lazyConfig;
                        ApiClient apiClient = (ApiClient) accountDependencies.apiClient;
                        AccountActivity activity = (AccountActivity) accountDependencies.activity;
                        // getClass() on a null reference throws NullPointerException, so both
                        // values must be present before the interactor is built.
                        lazyConfig.getClass();
                        dependencyResultData.getClass();
                        // The Config is taken from the lazy value at this point, when the view
                        // model's dependencies are assembled.
                        PassportProfileInteractor interactor = new PassportProfileInteractor(accountRepository, adapter, requestHandler, secondaryRequestHandler, socialAccountAdapter, dataProvider, (Config) lazyConfig.getValue(), profiler, apiClient,
                                ActivityExtensions.fromActivity(activity), dependencyResultData);
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) accountDependencies.analyticsLogger;
                        // Analytics is optional: without a logger, the factory gets null instead
                        // of an adapter.
                        Adapter analyticsAdapter = analyticsLogger != null ? new Adapter(analyticsLogger, dependencyResultData) : null;
                        UserAccount account = route.getAccount();
                        String successMessage = route.getSuccessMessage();
                        int processTypeCode = route.getProcessTypeCode();
                        // Non-positive codes mean that no process type is set.
                        Number number = processTypeCode;
                        if (processTypeCode <= 0) {
                            number = null;
                        }
                        // Positive codes are used directly as an index into the enum entries, so 2
                        // picks entries.get(2). Index 0 is therefore never chosen, and a code at
                        // or above the entry count throws IndexOutOfBoundsException.
                        ProcessType type;
                        if (number != null) {
                            int index = number.intValue();
                            type = (ProcessType) ProcessType.getEntries().get(index);
                        } else {
                            type = null;
                        }
                        // resultData here is the ResultData given to the constructor. The
                        // interactor and the analytics adapter use the one taken from the
                        // dependencies instead.
                        PassportProfileViewModelFactory factory = new PassportProfileViewModelFactory(resultData, interactor, analyticsAdapter, account, successMessage, type);
                        BaseViewModel viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("PassportProfile", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel passportViewModel = (CountryCodeViewModel) viewModel;
                        Config authConfig = (Config) config;
                        RemoteConfig remoteConfig = (RemoteConfig) owner;
                        ResultData profileResultData = (ResultData) source;
                        AuthErrorMessages errorMessages = (AuthErrorMessages) result;
                        AccountAuthRouter accountAuthRouter = (AccountAuthRouter) extra;
                        composerImpl.startReplaceGroup(2015031237);
                        // The result callback is rebuilt whenever the navigator or the route
                        // changes, so it never navigates with a stale pair.
                        boolean changed = composerImpl.changed(callback) | composerImpl.changed(route);
                        Object rememberedCallback = composerImpl.rememberedValue();
                        if (changed || rememberedCallback == empty) {
                            rememberedCallback = new RouteCallback(10, callback, route);
                            composerImpl.updateRememberedValue(rememberedCallback);
                        }
                        Function1 onResult = (Function1) rememberedCallback;
                        composerImpl.endReplaceGroup();
                        PassportProfileDestinationModelKtimpl.PassportProfileDestination(passportViewModel, route, authConfig, remoteConfig, profileResultData, errorMessages, accountAuthRouter,
                                onResult, composerImpl, 0);
                        content = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                        content = null;
                    }
                    return content;
                }
            default:
                {
                    Composer composer = (Composer) obj3;
                    Function0 onClose = (Function0) provider;
                    ru.evtatia.sdk.two_fa.Config twoFaConfig = (ru.evtatia.sdk.two_fa.Config) config;
                    EntryPointViewModel viewModel = (EntryPointViewModel) owner;
                    ResourceMapper resourceMapper = (ResourceMapper) source;
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1312589251);
                    List list = (List) result;
                    // changed compares the list and the navigator by equality, while
                    // changedInstance compares the action by reference. A new lambda instance
                    // therefore rebuilds the handler even if it behaves the same.
                    boolean changed = composerImpl.changed(list) | composerImpl.changed(callback);
                    Function0 onAction = (Function0) extra;
                    boolean anyChanged = changed | composerImpl.changedInstance(onAction);
                    Object remembered = composerImpl.rememberedValue();
                    if (anyChanged || remembered == empty) {
                        remembered = new SelectionHandler(list, callback, onAction, 7);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onItemSelected = (Function1) remembered;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(1312586790);
                    // The close action is wrapped once per onClose instance, so the screen
                    // receives the same function across recompositions.
                    boolean closeChanged = composerImpl.changedInstance(onClose);
                    Object rememberedClose = composerImpl.rememberedValue();
                    if (closeChanged || rememberedClose == empty) {
                        rememberedClose = new ActionInvoker(11, onClose);
                        composerImpl.updateRememberedValue(rememberedClose);
                    }
                    Function0 closeAction = (Function0) rememberedClose;
                    composerImpl.endReplaceGroup();
                    // This branch reads neither the content scope nor the entry argument. It
                    // renders only from the fields set by the second constructor.
                    EntryPointUi.EntryPointScreen(twoFaConfig, viewModel, resourceMapper, onItemSelected, closeAction, composerImpl, 8);
                    return Unit.INSTANCE;
                }
        }
    }
}
