/*
 * Composes the phone-confirmation screen for a navigation destination. It checks and casts the
 * four untyped arguments, converts the back-stack entry into a PhoneConfirm route once, and
 * obtains a keyed RuntimeViewModel from the current store using the injected factory. It also
 * remembers a help callback built from the NavHostController and Context, and rebuilds that
 * callback when either changes between compositions. Everything goes to the controller along with
 * result data, product type, error messages and navigation actions. A composition without
 * LocalViewModelStoreOwner yields null and no screen.
 */
package ru.evtatia.sdk.auth.router.account;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import androidx.compose.animation.AnimatedContentScope;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmRouteControllerKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

import unnamed.LogHolder.Log2;

import unnamed.AppLog;
import unnamed.BaseViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.march.RuntimeViewModel;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class PhoneConfirmRoute implements SuspendFunction4 {

    public final ResultData resultData;

    /**
     * Only its product type is read, fresh on each invocation.
     */
    public final Config config;

    public final AuthErrorMessages utilHelper;

    public final AccountNavHostNavigationActions router;

    /**
     * An input of the help callback; a different instance on a later composition causes that
     * callback to be rebuilt.
     */
    public final NavHostController coordinator;

    /**
     * The second input of the help callback, compared between compositions in the same way as the
     * coordinator.
     */
    public final Context context;

    /**
     * Provides the factory for the PhoneConfirm view model.
     */
    public final AccountEntryActivityComponent dependencies;

    public PhoneConfirmRoute(
            ResultData resultData,
            Config config,
            AuthErrorMessages utilHelper,
            AccountNavHostNavigationActions router,
            NavHostController coordinator,
            Context context,
            AccountEntryActivityComponent dependencies
    ) {
        this.resultData = resultData;
        this.config = config;
        this.utilHelper = utilHelper;
        this.router = router;
        this.coordinator = coordinator;
        this.context = context;
        this.dependencies = dependencies;
    }

    @Override
    public Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope navEntry = (AnimatedContentScope) scopeArg;
        NavBackStackEntry route = (NavBackStackEntry) entryArg;
        Composer rawComposer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Unboxing and these getClass calls throw for a null argument, so a missing scope, entry
        // or Number fails here before any composition work.
        navEntry.getClass();
        route.getClass();
        Composer composer = rawComposer;
        composer.startReplaceGroup(2015279344);
        Object cachedRoute = composer.rememberedValue();
        Object empty = ComposerEmpty.EMPTY;
        // The entry is converted to a PhoneConfirm route only when the slot is still unfilled;
        // later recompositions reuse the stored object.
        if (cachedRoute == empty) {
            AuthRoute.PhoneConfirm resolveRoute = (AuthRoute.PhoneConfirm) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PhoneConfirm.class));
            composer.updateRememberedValue(resolveRoute);
            cachedRoute = resolveRoute;
        }
        AuthRoute.PhoneConfirm phoneConfirm = (AuthRoute.PhoneConfirm) cachedRoute;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1313786874);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (current == null) {
            Log2.error("CompositionLocal LocalViewModelStoreOwner not present");
            // With no store owner, the controller is never called and null is returned in place of
            // Unit.INSTANCE.
            return null;
        }
        ViewModelStore viewModelStore = current.getViewModelStore();
        final AccountEntryActivityComponent deps = this.dependencies;
        ViewModelProvider.Factory factory = deps.getPhoneConfirmViewModelFactory();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
        // Reuses the instance stored under PhoneConfirm, or creates and stores one through the
        // factory, so recompositions share one view model.
        RuntimeViewModel viewModelInstance = viewModelProvider.get("PhoneConfirm", RuntimeViewModel.class);
        composer.endReplaceGroup();
        RuntimeViewModel viewModel = viewModelInstance;
        Config.ProductType productType = this.config.getProductType();
        // The help action is rebuilt whenever the coordinator or context changes
        composer.startReplaceGroup(2015297826);
        NavHostController coordinator = this.coordinator;
        // Both changed calls run on every composition, each comparing its argument with the value
        // recorded last time, so the slot layout stays the same whether or not the first input
        // changed.
        boolean changed = composer.changed(coordinator);
        Context context2 = this.context;
        changed |= composer.changed(context2);
        Object cachedAction = composer.rememberedValue();
        // First composition: the slot is unfilled, so a callback is built. Same coordinator and
        // context later: changed is false and the stored callback is reused. New context: changed
        // is true, so a fresh one replaces it.
        if (changed || cachedAction == empty) {
            ConfirmationHelpAction helpAction = new ConfirmationHelpAction(coordinator, context2, 1);
            composer.updateRememberedValue(helpAction);
            cachedAction = helpAction;
        }
        Function0 onHelp = (Function0) cachedAction;
        composer.endReplaceGroup();
        // The remembered onHelp is passed instead of the raw coordinator and context, so the
        // controller sees a stable callback until one of its inputs changes.
        PhoneConfirmRouteControllerKt.PhoneConfirmController(viewModel, phoneConfirm, this.resultData, productType, this.utilHelper, this.router, onHelp, composer, 0);
        return Unit.INSTANCE;
    }
}
