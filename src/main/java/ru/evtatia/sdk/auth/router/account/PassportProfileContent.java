/*
 * Renders one of two destinations selected by kind: the account flow's passport profile, or the
 * two-factor entry-point screen. Each constructor fixes kind and stores its arguments in the same
 * untyped fields, which invoke casts back per branch, so a field's meaning depends on which
 * constructor filled it. The profile branch decodes its route once and builds a factory from the
 * component, the route and the result data. It fetches the view model under "PassportProfile" and
 * composes the controller with a remembered result callback. The entry-point branch uses no route
 * or view model store; it remembers two callbacks and composes the screen directly.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import unnamed.Checks;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.email.enter.presentation.SelectionHandler;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileAnalyticsLogger;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractor;
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileRouteControllerKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.ui.compose.ActionInvoker;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.march.RuntimeViewModel;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointUi;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

import unnamed.AppLog;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.LocalViewModelStore;
import unnamed.RouteCallback;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

/**
 * Holds the arguments of either constructor. invoke reads only the fields that its kind's
 * constructor set.
 */
public final class PassportProfileContent implements SuspendFunction4 {
    // 0 renders the passport profile destination, any other value the two-factor entry point.
    public final int kind;
    public final Object config;
    public final Object owner;
    public final Object source;
    public final Object result;
    public final Object extra;
    /**
     * The navigator in both kinds. Kind 0 rebuilds its result callback when it changes, and kind 1
     * rebuilds its selection handler.
     */
    public final NavHostController callback;
    /**
     * Holds the account component for kind 0 and the onClose function for kind 1.
     */
    public final Object provider;

    /**
     * For kind 0, owner holds the RemoteConfig, source the ResultData, result the error messages,
     * extra the navigation actions and provider the account flow's component.
     */
    public PassportProfileContent(Config config, RemoteConfig remoteConfig, ResultData resultData, AuthErrorMessages authErrorMessages, AccountNavHostNavigationActions accountAuthRouter, NavHostController navigator, AccountEntryActivityComponent dependencies) {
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
     * Sets kind 1. Here config holds the two-factor Config, owner the view model, source the error
     * resolver, result the item list, extra onAction and provider onClose.
     */
    public PassportProfileContent(ru.evtatia.sdk.two_fa.Config config, CountryCodeViewModel viewModel,
            ErrorMessageResolver resourceMapper, List items, NavHostController navigator, Function0 onAction, Function0 onClose) {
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
        NavHostController callback = this.callback;
        Object result = this.result;
        Object owner = this.owner;
        Object config = this.config;
        Object empty = ComposerEmpty.EMPTY;
        Object provider = this.provider;
        Object source = this.source;
        switch (kind) {
            case 0:
                {
                    // Only the back stack entry and the composer are read in this branch.
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(2014993936);
                    Object remembered = composerImpl.rememberedValue();
                    // On the first composition the slot is EMPTY, so the PassportProfile route is
                    // decoded from the entry and stored for later recompositions.
                    if (remembered == empty) {
                        remembered = (AuthRoute.PassportProfile) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.PassportProfile.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.PassportProfile route = (AuthRoute.PassportProfile) remembered;
                    composerImpl.endReplaceGroup();
                    ResultData resultData = (ResultData) source;
                    // Cast before the store lookup, so a provider of the wrong type fails even
                    // without a store owner.
                    AccountEntryActivityComponent component = (AccountEntryActivityComponent) provider;
                    composerImpl.startReplaceGroup(1313786874);
                    // A null owner leaves content null after illegalState; otherwise the view
                    // model is fetched from its store.
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStore.getCurrent(composerImpl);
                    Unit content;
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        // The profile's interactor and its optional analytics logger, as the account
                        // flow's component gives them.
                        PassportProfileInteractor interactor = component.getPassportProfileInteractor();
                        PassportProfileAnalyticsLogger analyticsAdapter = component.getPassportProfileAnalyticsLogger();
                        UserAccount account = route.getAccount();
                        String successMessage = route.getSuccessMessage();
                        int processTypeCode = route.getProcessTypeCode();
                        // Non-positive codes mean that no process type is set.
                        Number number = processTypeCode;
                        // Example: a code of 0 or -1 gives a null number and thus a null type,
                        // while a code of 2 is kept.
                        if (processTypeCode <= 0) {
                            number = null;
                        }
                        ProcessType type;
                        if (number != null) {
                            int index = number.intValue();
                            // The code is used directly as the index, so a code of 2 gives
                            // getEntries().get(2), the third entry. A code at or past the number
                            // of entries makes get throw IndexOutOfBoundsException.
                            type = ProcessType.getEntries().get(index);
                        } else {
                            type = null;
                        }
                        // The factory captures all these values, but ViewModelProvider only calls
                        // it when nothing is stored under "PassportProfile". Once a view model is
                        // stored, a later route with a different account or message does not reach
                        // it.
                        PassportProfileViewModelFactory factory = new PassportProfileViewModelFactory(resultData, interactor, analyticsAdapter, account, successMessage, type);
                        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("PassportProfile", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        RuntimeViewModel passportViewModel = (RuntimeViewModel) viewModel;
                        Config authConfig = (Config) config;
                        RemoteConfig remoteConfig = (RemoteConfig) owner;
                        // The same object as resultData above, cast again for the controller.
                        ResultData profileResultData = (ResultData) source;
                        AuthErrorMessages errorMessages = (AuthErrorMessages) result;
                        AccountNavHostNavigationActions accountAuthRouter = (AccountNavHostNavigationActions) extra;
                        composerImpl.startReplaceGroup(2015031237);
                        // Both changed calls always run because | does not short-circuit, and each
                        // records its value for the next comparison. The callback is rebuilt on
                        // the first composition or when the navigator or route differs; otherwise
                        // the stored instance is reused.
                        boolean changed = composerImpl.changed(callback) | composerImpl.changed(route);
                        Object rememberedCallback = composerImpl.rememberedValue();
                        if (changed || rememberedCallback == empty) {
                            rememberedCallback = new RouteCallback(10, callback, route);
                            composerImpl.updateRememberedValue(rememberedCallback);
                        }
                        Function1 onResult = (Function1) rememberedCallback;
                        composerImpl.endReplaceGroup();
                        // The controller receives the view model, the decoded route, both configs,
                        // the result data, the error messages, the account router and the
                        // remembered result callback.
                        PassportProfileRouteControllerKt.PassportProfileController(passportViewModel, route, authConfig, remoteConfig, profileResultData, errorMessages, accountAuthRouter,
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
                    // Only the composer is read here; the scope, entry and number arguments go
                    // unused.
                    Composer composer = (Composer) obj3;
                    Function0 onClose = (Function0) provider;
                    ru.evtatia.sdk.two_fa.Config twoFaConfig = (ru.evtatia.sdk.two_fa.Config) config;
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) owner;
                    ErrorMessageResolver resourceMapper = (ErrorMessageResolver) source;
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(1312589251);
                    List list = (List) result;
                    // The selection handler depends on the item list, the navigator and onAction.
                    // A change in any of them, or an EMPTY slot, rebuilds it.
                    boolean changed = composerImpl.changed(list) | composerImpl.changed(callback);
                    Function0 onAction = (Function0) extra;
                    // changedInstance compares onAction by identity, so a new lambda instance
                    // counts as changed even when it behaves the same.
                    boolean anyChanged = changed | composerImpl.changedInstance(onAction);
                    Object remembered = composerImpl.rememberedValue();
                    if (anyChanged || remembered == empty) {
                        // Wraps the list, the navigator and onAction into the function that the
                        // screen calls when an item is selected.
                        remembered = new SelectionHandler(list, callback, onAction, 7);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onItemSelected = (Function1) remembered;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(1312586790);
                    // The close action has its own group and is rebuilt only when the onClose
                    // instance changes, so the screen keeps a stable function across
                    // recompositions.
                    boolean closeChanged = composerImpl.changedInstance(onClose);
                    Object rememberedClose = composerImpl.rememberedValue();
                    if (closeChanged || rememberedClose == empty) {
                        rememberedClose = new ActionInvoker(11, onClose);
                        composerImpl.updateRememberedValue(rememberedClose);
                    }
                    Function0 closeAction = (Function0) rememberedClose;
                    composerImpl.endReplaceGroup();
                    // Composes the two-factor entry screen with its config, view model, error
                    // resolver and the two remembered callbacks.
                    EntryPointUi.EntryPointScreen(twoFaConfig, viewModel, resourceMapper, onItemSelected, closeAction, composerImpl, 8);
                    return Unit.INSTANCE;
                }
        }
    }
}
