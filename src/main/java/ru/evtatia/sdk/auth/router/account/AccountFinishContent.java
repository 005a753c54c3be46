package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import unnamed.Checks;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.fp.sdk.corext.DependencyHolder;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsLoggerWrapper;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.api.model.ProcessErrorExtensionsKt;
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber;
import ru.evtatia.sdk.auth.finishing.failure.impl.FinishingFailureFactory;
import ru.evtatia.sdk.auth.net.utils.NetUtils;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthFinishingFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordFinish;
import ru.evtatia.sdk.auth.router.auth.AuthRouter;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.kassa.payments.api.AuthFinishingFailureDestinationModelKtimpl;

import unnamed.AccountDependencies;
import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.SelectableItem;
import unnamed.StoreOwner;
import unnamed.SuspendFunction4;
import unnamed.TypedDispatcher;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStorage;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/**
 * Composable content for two routes. Kinds 0 and 2 show the finishing-failure destination, and
 * kind 1 or any other value shows the password-finish destination. Kinds 0 and 1 hand the screen
 * an AccountAuthRouter, and the others hand it an AuthRouter.
 */
public final class AccountFinishContent implements SuspendFunction4 {
    // Selects which destination this content renders and how the dependencies are interpreted.
    public final int kind;
    public final Config config;
    public final Object dependencies;
    public final Object listener;

    /**
     * The meaning of dependencies and listener depends on kind. For 0 and 2, dependencies must be
     * AuthErrorMessages and listener the router. For 1, dependencies is AccountDependencies and
     * listener an AccountAuthRouter. For any other value, listener is a DependencyHolder and
     * dependencies an AuthRouter. A mismatch fails with ClassCastException when the content is
     * first composed.
     */
    public AccountFinishContent(Config config, Object dependencies, Object listener, int kind) {
        this.kind = kind;
        this.config = config;
        this.dependencies = dependencies;
        this.listener = listener;
    }

    /**
     * Shortcut for password-finish with account routing, so kind is fixed to 1.
     */
    public AccountFinishContent(Config config, AccountAuthRouter authRouter, AccountDependencies dependencies) {
        this.kind = 1;
        this.config = config;
        this.listener = authRouter;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Config config = this.config;
        Object dependencies = this.dependencies;
        Object listener = this.listener;
        TypedDispatcher empty = ComposerEmpty.EMPTY;
        Unit unit = null;
        // Every branch has the same shape: resolve the route once, get or create the view model
        // from the nearest store owner, then emit the destination. Each branch opens its route
        // group with its own key, so the composer keeps their slots apart.
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    SelectableItem arg2 = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    NetUtils.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = (Composer) composer;
                    // The route is decoded from the entry only on first composition.
                    // Recompositions reuse the remembered instance, and because it is remembered
                    // without keys it does not follow later changes to arg2.
                    composerImpl.startReplaceGroup(2015345872);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$AuthFinishingFailure) AppLog.routeOf(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute$AuthFinishingFailure.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$AuthFinishingFailure route = (AuthRoute$AuthFinishingFailure) remembered;
                    composerImpl.endReplaceGroup();
                    ProcessError processError = route.getProcessError();
                    // The factory receives only whether the error asks the user to contact
                    // technical support.
                    FinishingFailureFactory finishingFailureFactory = new FinishingFailureFactory(processError instanceof ErrorContactTechnicalSupport);
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    // A view model cannot be scoped without a store owner in the composition, so
                    // this branch reports an illegal state instead of rendering.
                    if (localViewModelStoreOwner != null) {
                        ViewModelStorage viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        // Cases 0 and 2 use the same store key, so within one store they address
                        // the same entry.
                        BaseViewModel viewModel = new ViewModelProvider(viewModelStore, finishingFailureFactory, 0).get("AuthFinishingFailure", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        // The failure message comes from the same process error that set the
                        // factory flag, so text and view model agree.
                        AuthFinishingFailureDestinationModelKtimpl.AuthFinishingFailureDestination((CountryCodeViewModel) viewModel, config.getSupportPhone(), config.getSupportEmail(),
                                ((AuthErrorMessages) dependencies).getFailureMessage(ProcessErrorExtensionsKt.toFailure(processError)),
                                (AccountAuthRouter) listener, composerImpl, 0);
                        unit = Unit.INSTANCE;
                    } else {
                        // If this returns, invoke returns null rather than Unit.
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            case 1:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    SelectableItem arg2 = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    NetUtils.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(2015405200);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$PasswordFinish) AppLog.routeOf(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute$PasswordFinish.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$PasswordFinish route = (AuthRoute$PasswordFinish) remembered;
                    composerImpl.endReplaceGroup();
                    AccountDependencies accountDependencies = (AccountDependencies) dependencies;
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStorage viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        BusinessLogicEventSubscriber eventSubscriber = (BusinessLogicEventSubscriber) accountDependencies.eventSubscriber;
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) accountDependencies.analyticsLogger;
                        // Analytics is optional: with no logger, the factory receives null instead
                        // of a wrapper.
                        AnalyticsLoggerWrapper loggerWrapper = analyticsLogger != null
                                ? new AnalyticsLoggerWrapper(analyticsLogger, 6) : null;
                        AuthViewModelFactory factory = new AuthViewModelFactory(9, loggerWrapper,
                                eventSubscriber);
                        // Case 1 and the default branch share the key "PasswordFinish" and build
                        // their factories the same way, each from its own dependency object.
                        BaseViewModel viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("PasswordFinish", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel passwordFinishViewModel = (CountryCodeViewModel) viewModel;
                        AccountAuthRouter authRouter = (AccountAuthRouter) listener;
                        // Unlike the failure branches, this destination also receives the
                        // remembered route.
                        NetUtils.PasswordFinishDestination(passwordFinishViewModel, route, this.config, authRouter, composerImpl, 48);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            case 2:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    SelectableItem arg2 = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    NetUtils.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1083292526);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$AuthFinishingFailure) AppLog.routeOf(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute$AuthFinishingFailure.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$AuthFinishingFailure route = (AuthRoute$AuthFinishingFailure) remembered;
                    composerImpl.endReplaceGroup();
                    ProcessError processError = route.getProcessError();
                    FinishingFailureFactory finishingFailureFactory = new FinishingFailureFactory(processError instanceof ErrorContactTechnicalSupport);
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStorage viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        BaseViewModel viewModel = new ViewModelProvider(viewModelStore, finishingFailureFactory, 0).get("AuthFinishingFailure", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        AuthFinishingFailureDestinationModelKtimpl.AuthFinishingFailureDestination((CountryCodeViewModel) viewModel, config.getSupportPhone(), config.getSupportEmail(),
                                ((AuthErrorMessages) dependencies).getFailureMessage(ProcessErrorExtensionsKt.toFailure(processError)),
                                (AuthRouter) listener, composerImpl, 0);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            default:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    SelectableItem arg2 = (SelectableItem) obj2;
                    Composer composer = (Composer) obj3;
                    NetUtils.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1083381070);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute$PasswordFinish) AppLog.routeOf(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute$PasswordFinish.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute$PasswordFinish route = (AuthRoute$PasswordFinish) remembered;
                    composerImpl.endReplaceGroup();
                    // Roles are swapped relative to case 1. The dependency holder arrives in
                    // listener, and the router arrives in dependencies.
                    DependencyHolder dependencyHolder = (DependencyHolder) listener;
                    composerImpl.startReplaceGroup(1313786874);
                    StoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStorage viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        BusinessLogicEventSubscriber eventSubscriber = (BusinessLogicEventSubscriber) dependencyHolder.eventSubscriber;
                        AnalyticsLogger analyticsLogger = (AnalyticsLogger) dependencyHolder.analyticsLogger;
                        AnalyticsLoggerWrapper loggerWrapper = analyticsLogger != null
                                ? new AnalyticsLoggerWrapper(analyticsLogger, 6) : null;
                        AuthViewModelFactory factory = new AuthViewModelFactory(9, loggerWrapper,
                                eventSubscriber);
                        BaseViewModel viewModel = new ViewModelProvider(viewModelStore, factory, 0).get("PasswordFinish", CountryCodeViewModel.class);
                        composerImpl.endReplaceGroup();
                        CountryCodeViewModel passwordFinishViewModel = (CountryCodeViewModel) viewModel;
                        AuthRouter authRouter = (AuthRouter) dependencies;
                        NetUtils.PasswordFinishDestination(passwordFinishViewModel, route, this.config, authRouter, composerImpl, 48);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
        }
    }
}
