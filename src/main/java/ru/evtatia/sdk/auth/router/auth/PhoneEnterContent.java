/*
 * Renders the phone entry route. It decodes the PhoneEnter route object from the back stack entry
 * once per composition slot, gets a view model keyed "PhoneEnter" from the current store through
 * the injected factory, and reads the OAuth link status from the result data. A remembered
 * callback that navigates to identification info is built around the navigation controller. All of
 * these go to the phone entry controller along with the config, error messages, result data and
 * router. Without a view model store owner it logs and returns null.
 */
package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterRouteControllerKt;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.AppLog;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.navigation.NavHostController;
import unnamed.SuspendFunction4;
import unnamed.LocalViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

/**
 * Renders the phone-enter route. Unlike the other content classes it has a single route, and it
 * also takes the navigation controller for the identification info action.
 */
public final class PhoneEnterContent implements SuspendFunction4 {

    public final ResultData resultData;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages helper;
    public final AuthRouter router;
    public final NavHostController navigation;
    public final AuthEntryActivityComponent dependencies;

    /**
     * Stores each reference as given, with no checks.
     */
    public PhoneEnterContent(ResultData resultData, Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages helper, AuthRouter router, NavHostController navController, AuthEntryActivityComponent dependencies) {
        this.resultData = resultData;
        this.config = config;
        this.helper = helper;
        this.router = router;
        this.navigation = navController;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry route = (NavBackStackEntry) obj2;
        Composer rawComposer = (Composer) obj3;
        ((Number) obj4).intValue();
        // Calling getClass on a null scope or back stack entry throws NullPointerException, so
        // both must be non-null.
        composable.getClass();
        route.getClass();
        Composer composer = rawComposer;
        composer.startReplaceGroup(1083009358);
        Object object = composer.rememberedValue();
        Object empty = ComposerEmpty.sentinel;
        // Only an empty slot triggers decoding; recompositions reuse the stored PhoneEnter route.
        if (object == empty) {
            object = (AuthRoute.PhoneEnter) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PhoneEnter.class));
            composer.updateRememberedValue(object);
        }
        AuthRoute.PhoneEnter phoneEnter = (AuthRoute.PhoneEnter) object;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1313786874);
        ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composer);
        if (storeOwner != null) {
            ViewModelStore store = storeOwner.getViewModelStore();
            AuthEntryActivityComponent dependencies = this.dependencies;
            // The provider returns the model stored under "PhoneEnter" if present, and only
            // otherwise calls the factory.
            ViewModel created = new ViewModelProvider(store, dependencies.getPhoneEnterViewModelFactory()).get("PhoneEnter", RuntimeViewModel.class);
            composer.endReplaceGroup();
            RuntimeViewModel viewModel = (RuntimeViewModel) created;
            // Read on every composition, so the controller gets the status held at that moment.
            OauthResult.OauthLinkStatus oauthLinkStatus = this.resultData.getOauthLinkStatus();
            composer.startReplaceGroup(1083029061);
            NavHostController navigation = this.navigation;
            // Compared by instance. A different controller object rebuilds the identification info action;
            // otherwise the remembered one is reused, so the callback passed to the screen stays
            // stable.
            boolean changed = composer.changedInstance(navigation);
            Object object2 = composer.rememberedValue();
            if (changed || object2 == empty) {
                // Each invocation pushes the IdentificationInfo route onto the captured controller
                // and returns Unit.
                object2 = (Function0) () -> { navigation.navigate(AuthRoute.IdentificationInfo.INSTANCE); return Unit.INSTANCE; };
                composer.updateRememberedValue(object2);
            }
            Function0 onIdentificationInfo = (Function0) object2;
            composer.endReplaceGroup();
            // The remembered callback, not the navigation controller itself, is passed down to the
            // phone entry controller.
            PhoneEnterRouteControllerKt.PhoneEnterController(viewModel, phoneEnter, this.config, oauthLinkStatus, this.helper, this.resultData, this.router, onIdentificationInfo, composer, 0);
            return Unit.INSTANCE;
        }
        LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
