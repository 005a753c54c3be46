/*
 * Renders the phone confirmation destination of the auth graph when called with an animation
 * scope, a back stack entry, a Composer and an int. It follows the same steps as the email
 * confirmation screen. The AuthRoute.PhoneConfirm arguments are decoded once into a remembered
 * slot, and the view model comes from the current ViewModelStoreOwner under the "PhoneConfirm"
 * key. A help action is remembered against the nav controller and context. Unlike the email
 * screen, it hands the whole route, the result data and the router itself to
 * PhoneConfirmController instead of unpacking fields and wrapping callbacks here.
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
import ru.evtatia.sdk.auth.ResultData;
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
import androidx.lifecycle.ViewModelProvider;
import unnamed.ViewModelStoreOwners;

/**
 * Holds what the destination needs across compositions; unlike the email screen it takes no
 * RemoteConfig.
 */
public final class PhoneConfirmScreen implements SuspendFunction4 {
    public final ResultData resultData;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils;
    public final AuthRouter navigation;
    public final NavHostController navController;
    public final Context context;
    public final AuthEntryActivityComponent dependencies;

    public PhoneConfirmScreen(ResultData resultData, Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils, AuthRouter navigation, NavHostController navController, Context context, AuthEntryActivityComponent dependencies) {
        this.resultData = resultData;
        this.config = config;
        this.authUtils = authUtils;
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
        composerImpl.startReplaceGroup(1083193582);
        // The first composition finds the EMPTY sentinel and parses the route. Recompositions
        // reuse the cached object, so the entry is not read again while this slot lives.
        Object objRememberedValue = composerImpl.rememberedValue();
        Object composer$Companion = ComposerEmpty.EMPTY;
        if (objRememberedValue == composer$Companion) {
            objRememberedValue = (AuthRoute.PhoneConfirm) AppLog.toRoute(confirmBackStackEntry, Reflection.getOrCreateKotlinClass(AuthRoute.PhoneConfirm.class));
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        AuthRoute.PhoneConfirm confirmRoute = (AuthRoute.PhoneConfirm) objRememberedValue;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceGroup(1313786874);
        ViewModelStoreOwner owner = ViewModelStoreOwners.current(composerImpl);
        // With no owner in the composition, the error is reported and invoke returns null, so
        // nothing is rendered.
        if (owner == null) {
            ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
            return null;
        }
        // The sign-in component's factory makes the view model.
        ViewModel viewModel = new ViewModelProvider(
                owner.getViewModelStore(),
                dependencies.getPhoneConfirmViewModelFactory()
        ).get("PhoneConfirm", RuntimeViewModel.class);
        composerImpl.endReplaceGroup();

        // The cast holds because the provider was asked for RuntimeViewModel.class. A repeat call
        // with the same store returns the instance already kept under "PhoneConfirm", so its state
        // survives recomposition.
        RuntimeViewModel coutnryViewModel = (RuntimeViewModel) viewModel;
        Config.ProductType productType = config.getProductType();

        // help action is recreated only when the nav controller or context changes
        composerImpl.startReplaceGroup(1083212064);
        NavHostController navController = this.navController;
        boolean navControllerChanged = composerImpl.changed(navController);
        Context context = this.context;
        // Both changed calls must run every time so each input is recorded in its slot. Using |
        // rather than || keeps the context check from being skipped when the nav controller
        // differs.
        boolean invalid = navControllerChanged | composerImpl.changed(context);
        Object objHelpAction = composerImpl.rememberedValue();
        // The help action is rebuilt when either input changed or the slot is still EMPTY; this
        // screen passes 3 where the email screen passes 2.
        if (invalid || objHelpAction == composer$Companion) {
            objHelpAction = new ru.evtatia.sdk.auth.router.account.ConfirmationHelpAction(navController, context, 3);
            composerImpl.updateRememberedValue(objHelpAction);
        }
        Function0 helpAction = (Function0) objHelpAction;
        composerImpl.endReplaceGroup();

        // While the nav controller and context are unchanged, helpAction is the same instance on
        // every recomposition, so the controller receives a stable callback.
        ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmRouteControllerKt.PhoneConfirmController(
                coutnryViewModel,
                confirmRoute,
                resultData,
                productType,
                authUtils,
                navigation,
                helpAction,
                composerImpl,
                0
        );

        return Unit.INSTANCE;
    }
}
