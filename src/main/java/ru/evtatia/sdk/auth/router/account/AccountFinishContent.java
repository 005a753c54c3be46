/*
 * Renders one navigation destination inside an animated nav host. Each call casts its four untyped
 * arguments to the animation scope, the back stack entry, the composer and a number. It decodes
 * the route from the entry once and keeps it in composition, then gets a keyed view model from the
 * current ViewModelStoreOwner and composes the screen controller with it. The kind field picks the
 * route type and also how the two untyped fields are cast, so the constructor that set them and
 * the branch that reads them must agree.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import unnamed.Checks;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.api.model.ProcessErrorExtensionsKt;
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber;
import ru.evtatia.sdk.auth.finishing.failure.impl.FinishingFailureFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishRouteControllerKt;
import ru.evtatia.sdk.auth.router.auth.AuthNavigationActions;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;

import androidx.lifecycle.ViewModelProvider;
import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.SuspendFunction4;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/**
 * Composable content for two routes. Kinds 0 and 2 show the finishing-failure destination, and
 * kind 1 or any other value shows the password-finish destination. Kinds 0 and 1 hand the screen
 * the account flow's navigation actions, and the others the auth flow's.
 */
public final class AccountFinishContent implements SuspendFunction4 {
    // Selects which destination this content renders and how the dependencies are interpreted.
    public final int kind;
    /**
     * Supplies the support phone and e-mail to the failure screens, and is passed whole to the
     * password-finish controller.
     */
    public final Config config;
    public final Object dependencies;
    public final Object listener;

    /**
     * The meaning of dependencies and listener depends on kind. For 0 and 2, dependencies must be
     * AuthErrorMessages and listener the navigation actions. For 1, dependencies is the account
     * component and listener the account navigation actions. For any other value, listener is the
     * auth component and dependencies the auth navigation actions. A mismatch fails with ClassCastException when the content is
     * first composed.
     */
    public AccountFinishContent(Config config, Object dependencies, Object listener, int kind) {
        this.kind = kind;
        this.config = config;
        this.dependencies = dependencies;
        this.listener = listener;
    }

    /**
     * Same as calling the general constructor with kind 1. The typed parameters guarantee that the
     * kind 1 casts in invoke succeed.
     */
    public AccountFinishContent(Config config, AccountNavHostNavigationActions authRouter, AccountEntryActivityComponent dependencies) {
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
        Object empty = ComposerEmpty.EMPTY;
        // Stays null when no store owner is found, and is set to Unit once the controller has been
        // composed.
        Unit unit = null;
        switch (kind) {
            case 0:
                {
                    // The four parameters arrive untyped. They are cast to scope, entry, composer
                    // and a number, and checkArguments receives all of them except the composer.
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    AuthScreensKt.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = composer;
                    // Opens a replace group so the remembered route has a slot of its own. The
                    // group must be closed by endReplaceGroup before the next group opens.
                    composerImpl.startReplaceGroup(2015345872);
                    Object remembered = composerImpl.rememberedValue();
                    // EMPTY means the slot holds nothing yet, which is the first composition of
                    // this entry. The route is decoded from the entry only then and stored, so
                    // recompositions reuse the same AuthFinishingFailure object instead of
                    // decoding again.
                    if (remembered == empty) {
                        remembered = (AuthRoute.AuthFinishingFailure) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.AuthFinishingFailure.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.AuthFinishingFailure route = (AuthRoute.AuthFinishingFailure) remembered;
                    composerImpl.endReplaceGroup();
                    ProcessError processError = route.getProcessError();
                    // The flag is true only when the process error is an
                    // ErrorContactTechnicalSupport. Any other ProcessError subtype, or a null
                    // error, gives false.
                    FinishingFailureFactory finishingFailureFactory = new FinishingFailureFactory(processError instanceof ErrorContactTechnicalSupport);
                    composerImpl.startReplaceGroup(1313786874);
                    // Reads the ViewModelStoreOwner provided by the composition. Without one no
                    // view model can be stored, and the branch goes to illegalState instead.
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        // ViewModelProvider returns the view model already stored under
                        // "AuthFinishingFailure" if there is one. So the factory, and the flag
                        // built above, only matter while the store has no entry with that key.
                        RuntimeViewModel viewModel = new ViewModelProvider(viewModelStore, finishingFailureFactory).get("AuthFinishingFailure", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        // The message is found by mapping the process error to a failure and
                        // looking that up in the error messages. The back lambda calls back on the
                        // account navigation actions each time the screen invokes it.
                        AuthFinishingFailureControllerKt.AuthFinishingFailureController(viewModel, config.getSupportPhone(), config.getSupportEmail(),
                                ((AuthErrorMessages) dependencies).getFailureMessage(ProcessErrorExtensionsKt.toFailure(processError)),
                                () -> { ((AccountNavHostNavigationActions) listener).back(); return Unit.INSTANCE; }, composerImpl, 0);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            case 1:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    AuthScreensKt.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = composer;
                    // A distinct group key from kind 0's, so the remembered PasswordFinish route
                    // never shares a slot with a failure route.
                    composerImpl.startReplaceGroup(2015405200);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.PasswordFinish) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.PasswordFinish.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.PasswordFinish route = (AuthRoute.PasswordFinish) remembered;
                    composerImpl.endReplaceGroup();
                    // Cast before the store lookup, so a dependencies value of the wrong type
                    // fails even when no store owner is present.
                    AccountEntryActivityComponent accountDependencies = (AccountEntryActivityComponent) dependencies;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        // The factory is read from the component on every composition.
                        // ViewModelProvider only calls it if nothing is stored under
                        // "PasswordFinish" yet.
                        ViewModelProvider.Factory factory = accountDependencies.getPasswordFinishViewModelFactory();
                        // Case 1 and the default branch share the key "PasswordFinish" and take
                        // their factories the same way, each from its own component.
                        RuntimeViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("PasswordFinish", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        RuntimeViewModel passwordFinishViewModel = viewModel;
                        AccountNavHostNavigationActions authRouter = (AccountNavHostNavigationActions) listener;
                        // The controller gets the remembered route and the config together with
                        // the account router, so its navigation goes through the account flow.
                        PasswordFinishRouteControllerKt.PasswordFinishController(passwordFinishViewModel, route, this.config, authRouter, composerImpl, 48);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            // Same steps as kind 0 under its own group key, except that back is sent to the auth
            // flow's navigation actions.
            case 2:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    AuthScreensKt.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(1083292526);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.AuthFinishingFailure) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.AuthFinishingFailure.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.AuthFinishingFailure route = (AuthRoute.AuthFinishingFailure) remembered;
                    composerImpl.endReplaceGroup();
                    ProcessError processError = route.getProcessError();
                    FinishingFailureFactory finishingFailureFactory = new FinishingFailureFactory(processError instanceof ErrorContactTechnicalSupport);
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        // Shares the "AuthFinishingFailure" key with kind 0. Within one store
                        // owner, both kinds therefore reach the same stored view model.
                        RuntimeViewModel viewModel = new ViewModelProvider(viewModelStore, finishingFailureFactory).get("AuthFinishingFailure", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        AuthFinishingFailureControllerKt.AuthFinishingFailureController(viewModel, config.getSupportPhone(), config.getSupportEmail(),
                                ((AuthErrorMessages) dependencies).getFailureMessage(ProcessErrorExtensionsKt.toFailure(processError)),
                                () -> { ((AuthNavigationActions) listener).back(); return Unit.INSTANCE; }, composerImpl, 0);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            // Here listener holds the component and dependencies holds the router, the reverse of
            // kind 1.
            default:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    AuthScreensKt.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(1083381070);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.PasswordFinish) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.PasswordFinish.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.PasswordFinish route = (AuthRoute.PasswordFinish) remembered;
                    composerImpl.endReplaceGroup();
                    // The component is cast before the store lookup, so a wrong listener type
                    // fails even when no owner exists.
                    AuthEntryActivityComponent dependencyHolder = (AuthEntryActivityComponent) listener;
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        ViewModelProvider.Factory factory = dependencyHolder.getPasswordFinishViewModelFactory();
                        RuntimeViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("PasswordFinish", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        RuntimeViewModel passwordFinishViewModel = viewModel;
                        // The router is cast only after the view model is fetched, so a wrong
                        // dependencies type surfaces at this point.
                        AuthNavigationActions authRouter = (AuthNavigationActions) dependencies;
                        PasswordFinishRouteControllerKt.PasswordFinishController(passwordFinishViewModel, route, this.config, authRouter, composerImpl, 48);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
        }
    }
}
