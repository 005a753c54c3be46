/*
 * Renders the confirmation-help destination. On each composition it decodes the ConfirmationHelp
 * route from the back stack entry once and keeps it, then fetches the view model stored under
 * "ConfirmationHelp" from the current ViewModelStoreOwner. It composes the controller with the
 * route, the config's action-visibility flag and the router. Both branches do the same steps with
 * different replace-group keys, and kind only decides which type the router is cast to.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import unnamed.Checks;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpRouteControllerKt;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.AuthNavigationActions;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/**
 * Composable content for the confirmation-help route. Kind 0 passes the stored router on as an
 * AccountNavHostNavigationActions, and any other value passes it as AuthNavigationActions. The router must be of the
 * matching subtype, or the cast fails when the content is first composed.
 */
public final class ConfirmationHelpContent implements SuspendFunction4 {
    // Selects which router type the stored router is used as.
    public final int kind;
    /**
     * Read only for getConfirmationHelpActionVisible, whose value the controller receives.
     */
    public final Config config;
    /**
     * Held as the common DefaultNavigationActions type and narrowed in invoke according to kind.
     */
    public final DefaultNavigationActions authRouter;

    public ConfirmationHelpContent(Config config, DefaultNavigationActions authRouter, int kind) {
        this.kind = kind;
        this.config = config;
        this.authRouter = authRouter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        // Left null when no store owner is found, and set to Unit after the controller has been
        // composed.
        Unit unit = null;
        DefaultNavigationActions authRouter = this.authRouter;
        Config config = this.config;
        Object empty = ComposerEmpty.EMPTY;
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    // Casts the untyped arguments to scope, entry, composer and number, and passes
                    // all but the composer to checkArguments.
                    AuthScreensKt.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(2015373616);
                    Object remembered = composerImpl.rememberedValue();
                    // EMPTY marks a slot with nothing stored yet. The route is decoded from the
                    // entry only on that first pass and then reused on every recomposition.
                    if (remembered == empty) {
                        remembered = (AuthRoute.ConfirmationHelp) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.ConfirmationHelp.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.ConfirmationHelp route = (AuthRoute.ConfirmationHelp) remembered;
                    composerImpl.endReplaceGroup();
                    // Opens the group around the store lookup. It is closed right after the view
                    // model is fetched.
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        // A new factory is built on each composition, but ViewModelProvider calls
                        // it only when the store has nothing under "ConfirmationHelp". The factory
                        // takes no arguments, so nothing from the route reaches it.
                        ConfirmationHelpViewModelFactory factory = new ConfirmationHelpViewModelFactory();
                        RuntimeViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("ConfirmationHelp", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        // The router cast runs when this call's arguments are evaluated, after the
                        // view model is fetched. A router of the wrong subtype fails only at this
                        // point.
                        ConfirmationHelpRouteControllerKt.ConfirmationHelpController(viewModel, route,
                                config.getConfirmationHelpActionVisible(), (AccountNavHostNavigationActions) authRouter, composerImpl, 48);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
            default:
                {
                    AnimatedContentScope arg1 = (AnimatedContentScope) obj;
                    NavBackStackEntry arg2 = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    AuthScreensKt.checkArguments((Number) obj4, arg1, arg2);
                    Composer composerImpl = composer;
                    // Has its own group key, distinct from kind 0's, for the remembered route.
                    composerImpl.startReplaceGroup(1083320270);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = (AuthRoute.ConfirmationHelp) AppLog.toRoute(arg2,
                                Reflection.getOrCreateKotlinClass(AuthRoute.ConfirmationHelp.class));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AuthRoute.ConfirmationHelp route = (AuthRoute.ConfirmationHelp) remembered;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(1313786874);
                    ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
                    if (localViewModelStoreOwner != null) {
                        ViewModelStore viewModelStore = localViewModelStoreOwner.getViewModelStore();
                        ConfirmationHelpViewModelFactory factory = new ConfirmationHelpViewModelFactory();
                        // Uses the same "ConfirmationHelp" key as kind 0, so both kinds reach one
                        // stored view model within the same store owner.
                        RuntimeViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("ConfirmationHelp", RuntimeViewModel.class);
                        composerImpl.endReplaceGroup();
                        ConfirmationHelpRouteControllerKt.ConfirmationHelpController(viewModel, route,
                                config.getConfirmationHelpActionVisible(), (AuthNavigationActions) authRouter, composerImpl, 48);
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                    }
                    return unit;
                }
        }
    }
}
