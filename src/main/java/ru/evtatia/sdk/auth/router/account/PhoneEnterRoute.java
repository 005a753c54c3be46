/*
 * Acts as the composable destination for the phone entry screen of the account flow. It decodes
 * the PhoneEnter route from the back stack entry and gets the view model stored under "PhoneEnter"
 * through the account component's factory. It also reads the OAuth link status from the result
 * data. All of these go to the phone entry controller, together with the account router and a
 * callback bound to the navigator. Only the callback carries a change check; the route is decoded
 * once and reused.
 */
package ru.evtatia.sdk.auth.router.account;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import unnamed.AppLog;
import androidx.navigation.NavHostController;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import unnamed.SuspendFunction4;

public final class PhoneEnterRoute implements SuspendFunction4 {
    public final ResultData resultData;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages errorMessages;
    public final AccountNavHostNavigationActions router;
    public final NavHostController navigator;
    /**
     * Supplies only the phone entry view model factory.
     */
    public final AccountEntryActivityComponent dependencies;

    public PhoneEnterRoute(NavHostController navigator, Config config, ResultData resultData, AccountEntryActivityComponent dependencies,
            AccountNavHostNavigationActions router, ru.evtatia.sdk.auth.utils.AuthErrorMessages authErrorMessages) {
        this.resultData = resultData;
        this.config = config;
        this.errorMessages = authErrorMessages;
        this.router = router;
        this.navigator = navigator;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope render = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // Calling getClass on the scope and entry makes a null argument throw NullPointerException
        // before any composer call; the unboxed int above is discarded.
        render.getClass();
        it.getClass();
        Composer composerRuntime = composer;
        composerRuntime.startReplaceGroup(2015097328);
        Object rememberedRoute = composerRuntime.rememberedValue();
        Object empty = ComposerEmpty.EMPTY;
        // On first composition only, the PhoneEnter route is decoded from the entry and stored,
        // then reused on later passes.
        if (rememberedRoute == empty) {
            rememberedRoute = (AuthRoute.PhoneEnter) AppLog.toRoute(it,
                    Reflection.getOrCreateKotlinClass(AuthRoute.PhoneEnter.class));
            composerRuntime.updateRememberedValue(rememberedRoute);
        }
        AuthRoute.PhoneEnter phoneEnter = (AuthRoute.PhoneEnter) rememberedRoute;
        composerRuntime.endReplaceGroup();
        composerRuntime.startReplaceGroup(1313786874);
        // A missing owner skips to the check failure and a null return.
        ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerRuntime, LocalViewModelStoreOwner.$stable);
        if (localViewModelStoreOwner != null) {
            ViewModelStore store = localViewModelStoreOwner.getViewModelStore();
            AccountEntryActivityComponent dependencies = this.dependencies;
            ViewModelProvider.Factory factory = dependencies.getPhoneEnterViewModelFactory();
            // Returns the model already stored under "PhoneEnter" in this store, creating it with
            // the factory only if none exists.
            RuntimeViewModel model = new ViewModelProvider(store, factory).get("PhoneEnter", RuntimeViewModel.class);
            composerRuntime.endReplaceGroup();
            RuntimeViewModel viewModel = model;
            // Read from the result data on every composition and not remembered, so the controller
            // sees its current value.
            OauthResult.OauthLinkStatus oauthLinkStatus = resultData.getOauthLinkStatus();
            composerRuntime.startReplaceGroup(2015116359);
            NavHostController navigator = this.navigator;
            // The callback is rebuilt only when the navigator differs from the previous
            // composition.
            boolean changed = composerRuntime.changed(navigator);
            Object rememberedValue = composerRuntime.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavigationLambdas(navigator, 1);
                composerRuntime.updateRememberedValue(rememberedValue);
            }
            Function0 callback = (Function0) rememberedValue;
            composerRuntime.endReplaceGroup();
            // The controller gets the config field, the link status, the error messages, the
            // result data, the account router and the callback; the last argument is passed as 0.
            ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterRouteControllerKt.PhoneEnterController(viewModel, phoneEnter,
                    this.config, oauthLinkStatus, errorMessages, resultData, router, callback, composerRuntime, 0);
            return Unit.INSTANCE;
        }
        unnamed.Checks.checkFailed("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
