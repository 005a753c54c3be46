package ru.evtatia.sdk.auth.router.auth;

import android.content.Context;

import androidx.compose.runtime.Composer;

import errors.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ru.fp.sdk.corext.AuthDependencies;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CoreRepository;
import unnamed.CountryCodeViewModel;
import unnamed.ModelStoreOwner;
import unnamed.NavigationController;
import unnamed.SelectableItem;
import unnamed.SuspendFunction4;
import unnamed.TypedDispatcher;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStoreOwners;

/**
 * Destination content for the email confirmation route. invoke receives the content scope, the
 * back stack entry, the composer and a Number, and renders the screen inside paired composer
 * groups whose keys must stay fixed.
 */
public final class EmailConfirmScreen implements SuspendFunction4 {
    public final ResultData resultData;
    public final RemoteConfig remoteConfig;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils;
    public final Config config;
    public final AuthRouter navigation;
    public final NavigationController navController;
    public final Context context;
    public final AuthDependencies dependencies;

    public EmailConfirmScreen(ResultData resultData, RemoteConfig remoteConfig, ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils, Config config, AuthRouter navigation, NavigationController navController, Context context, AuthDependencies dependencies) {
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
        SelectableItem backStackEntry = (SelectableItem) arg1;
        Composer composer = (Composer) arg2;
        ((Number) arg3).intValue();

        SelectableItem confirmBackStackEntry = backStackEntry;

        Composer composerImpl = (Composer) composer;
        // The route is decoded only on the first composition of this group, while the slot still
        // holds EMPTY. Later recompositions reuse the cached object.
        composerImpl.startReplaceGroup(1083066158);
        Object objRememberedValue = composerImpl.rememberedValue();
        TypedDispatcher composer$Companion = ComposerEmpty.EMPTY;
        if (objRememberedValue == composer$Companion) {
            objRememberedValue = (AuthRoute$EmailConfirm) AppLog.decodeRoute(confirmBackStackEntry, Reflection.getOrCreateKotlinClass(AuthRoute$EmailConfirm.class));
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        AuthRoute$EmailConfirm confirmRoute = (AuthRoute$EmailConfirm) objRememberedValue;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceGroup(1313786874);
        ModelStoreOwner owner = ViewModelStoreOwners.current(composerImpl);
        // The view model needs a store owner. If fail returns rather than throwing, invoke gives
        // back null instead of Unit.INSTANCE.
        if (owner == null) {
            Preconditions.fail("CompositionLocal LocalViewModelStoreOwner not present");
            return null;
        }
        // A new factory and interactor are built on every composition. The analytics handler is
        // null when no logger is configured.
        BaseViewModel viewModel = new ViewModelProvider(
                owner.getViewModelStore(),
                new ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory(
                        1,
                        new ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmInteractor(dependencies.primaryBinding(), dependencies.confirmationProvider(), dependencies.sharedProvider(), (CoreRepository) dependencies.repository, 1), (dependencies.analyticsLogger != null ? new ru.evtatia.sdk.auth.acceptTerms.impl.AnalyticsEventHandler((AnalyticsLogger) dependencies.analyticsLogger, 1) : null)
                ),
                0
        ).get("EmailConfirm", CountryCodeViewModel.class);
        composerImpl.endReplaceGroup();

        CountryCodeViewModel countryViewModel = (CountryCodeViewModel) viewModel;
        Config.ProductType productType = config.getProductType();

        // help action is recreated only when the nav controller or context changes
        composerImpl.startReplaceGroup(1083086080);
        NavigationController navController = this.navController;
        boolean navControllerChanged = composerImpl.changed(navController);
        Context context = this.context;
        // The non-short-circuit | makes both changed() calls run on every pass, so the composer
        // checks and records both the nav controller and the context. With || a changed controller
        // would skip the context check.
        boolean invalid = navControllerChanged | composerImpl.changed(context);
        Object objHelpAction = composerImpl.rememberedValue();
        // EMPTY covers the first composition, when nothing has been remembered yet.
        if (invalid || objHelpAction == composer$Companion) {
            objHelpAction = new ru.evtatia.sdk.auth.router.account.ConfirmationHelpAction(navController, context, 2);
            composerImpl.updateRememberedValue(objHelpAction);
        }
        Function0 helpAction = (Function0) objHelpAction;
        composerImpl.endReplaceGroup();

        ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmScreenKt.EmailConfirmScreen(
                countryViewModel,
                confirmRoute,
                resultData,
                remoteConfig,
                authUtils,
                productType,
                navigation,
                helpAction,
                composerImpl,
                0
        );

        return Unit.INSTANCE;
    }
}
