/*
 * Renders the email confirmation destination of the auth graph when called with an animation
 * scope, a back stack entry, a Composer and an int. Each call decodes the AuthRoute.EmailConfirm
 * arguments from the entry into a remembered slot. It takes the view model from the current
 * ViewModelStoreOwner and remembers a help action keyed on the nav controller and context. These
 * go to EmailConfirmController along with the remote config, error messages and product type.
 * Every startReplaceGroup/endReplaceGroup pair must keep its place and order, because Compose
 * matches remembered slots by their position in the composition.
 */
package ru.evtatia.sdk.auth.router.auth;

import android.content.Context;

import androidx.compose.runtime.Composer;

import adapters.ErrorLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.AppLog;
import androidx.lifecycle.ViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import androidx.lifecycle.ViewModelStoreOwner;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;
import unnamed.SuspendFunction4;
import ru.evtatia.sdk.march.t;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ViewModelStoreOwners;

/**
 * Holds the collaborators captured once when the destination is built; every composition of the
 * screen reads them from these fields and keeps no other state between calls.
 */
public final class EmailConfirmScreen implements SuspendFunction4 {
    public final ResultData resultData;
    public final RemoteConfig remoteConfig;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils;
    public final Config config;
    public final AuthRouter navigation;
    public final NavHostController navController;
    public final Context context;
    public final AuthEntryActivityComponent dependencies;

    public EmailConfirmScreen(ResultData resultData, RemoteConfig remoteConfig, ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils, Config config, AuthRouter navigation, NavHostController navController, Context context, AuthEntryActivityComponent dependencies) {
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.authUtils = authUtils;
        this.config = config;
        this.navigation = navigation;
        this.navController = navController;
        this.context = context;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        AnimatedContentScope scope = (AnimatedContentScope) arg0;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) arg1;
        Composer composer = (Composer) arg2;
        ((Number) arg3).intValue();

        NavBackStackEntry confirmBackStackEntry = backStackEntry;

        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(1083066158);
        // On the first composition the slot holds the ComposerEmpty.EMPTY sentinel, so the route
        // is decoded once and stored. Later recompositions reuse the cached AuthRoute.EmailConfirm
        // without reading the entry again.
        Object objRememberedValue = composerImpl.rememberedValue();
        Object composer$Companion = ComposerEmpty.EMPTY;
        if (objRememberedValue == composer$Companion) {
            objRememberedValue = (AuthRoute.EmailConfirm) AppLog.toRoute(confirmBackStackEntry, Reflection.getOrCreateKotlinClass(AuthRoute.EmailConfirm.class));
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        AuthRoute.EmailConfirm confirmRoute = (AuthRoute.EmailConfirm) objRememberedValue;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceGroup(1313786874);
        ViewModelStoreOwner owner = ViewModelStoreOwners.current(composerImpl);
        // Without an owner there is no store to hold the view model, so the problem is reported
        // and invoke returns null instead of Unit, rendering nothing.
        if (owner == null) {
            ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
            return null;
        }
        // The sign-in component's factory makes the view model.
        ViewModel viewModel = new ViewModelProvider(
                owner.getViewModelStore(),
                dependencies.getEmailConfirmViewModelFactory()
        ).get("EmailConfirm", RuntimeViewModel.class);
        composerImpl.endReplaceGroup();

        // The provider returns the instance already stored under "EmailConfirm" when one exists,
        // so the factory runs only when this owner's store has no entry under that key.
        RuntimeViewModel countryViewModel = (RuntimeViewModel) viewModel;
        Config.ProductType productType = config.getProductType();

        // help action is recreated only when the nav controller or context changes
        composerImpl.startReplaceGroup(1083086080);
        NavHostController navController = this.navController;
        // changed records the current value in the slot table and reports whether it differs from
        // the value recorded on the previous composition.
        boolean navControllerChanged = composerImpl.changed(navController);
        Context context = this.context;
        // The non-short-circuit | makes both changed calls run on every composition. With || a
        // changed nav controller would skip the context check and leave its slot unrecorded.
        boolean invalid = navControllerChanged | composerImpl.changed(context);
        Object objHelpAction = composerImpl.rememberedValue();
        // A new ConfirmationHelpAction is built on the first composition or when either input
        // differs. Otherwise the stored instance is reused, so the callback handed to the
        // controller keeps its identity across recompositions.
        if (invalid || objHelpAction == composer$Companion) {
            objHelpAction = new ru.evtatia.sdk.auth.router.account.ConfirmationHelpAction(navController, context, 2);
            composerImpl.updateRememberedValue(objHelpAction);
        }
        Function0 helpAction = (Function0) objHelpAction;
        composerImpl.endReplaceGroup();

        // Passes the route's process type, process id, email, secret length and the raw values of
        // expireAt and nextResendFrom. Back navigation is delegated to the router, and only an
        // EmailConfirm.Effect.ShowHelp effect invokes the help action; any other effect just
        // returns Unit.
        ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmControllerKt.EmailConfirmController(
                (t) countryViewModel, remoteConfig, authUtils, confirmRoute.getProcessType(), productType, false,
                confirmRoute.getProcessId(), confirmRoute.getEmail(), confirmRoute.getSecretLength(),
                confirmRoute.getExpireAt().getValue(), confirmRoute.getNextResendFrom().getValue(), () -> { navigation.back(); return Unit.INSTANCE; },
                effect -> { if (effect instanceof EmailConfirm.Effect.ShowHelp) helpAction.invoke(); return Unit.INSTANCE; },
                composerImpl,
                0, 0
        );

        // Unit marks a normal composition, as opposed to the null returned when no owner is
        // present.
        return Unit.INSTANCE;
    }
}
