/*
 * Renders either the auth loading route or the password entry route inside an animated navigation
 * destination, chosen by the variant fixed at construction. Both paths decode the route object
 * from the back stack entry once per composition slot. Each then gets a keyed view model from the
 * current store through a factory from the injected component, and passes it with the shared
 * config, error messages and router to the route's controller. The loading path receives the whole
 * result data; the password path receives only a force-login flag read from it. Without a view
 * model store owner the call logs an error and returns null.
 */
package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingRouteControllerKt;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterRouteControllerKt;
import ru.evtatia.sdk.auth.router.AuthRoute;

import unnamed.AppLog;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import ru.evtatia.sdk.march.RuntimeViewModel;
import unnamed.SuspendFunction4;
import unnamed.LocalViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

public final class AuthLoadingOrPasswordContent implements SuspendFunction4 {

    // Selects which route's content this instance renders.
    public final int variant;
    public final Config config;
    /**
     * Read on each password-entry call rather than once at construction.
     */
    public final ResultData resultData;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages helper;
    public final AuthRouter router;
    public final AuthEntryActivityComponent dependencies;

    /**
     * Stores the given references as they are; the variant chosen here stays fixed for the
     * instance.
     */
    public AuthLoadingOrPasswordContent(Config config, ResultData resultData, ru.evtatia.sdk.auth.utils.AuthErrorMessages helper, AuthRouter router, AuthEntryActivityComponent dependencies, int variant) {
        this.variant = variant;
        this.config = config;
        this.resultData = resultData;
        this.helper = helper;
        this.router = router;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        AuthEntryActivityComponent dependencies = this.dependencies;
        Object empty = ComposerEmpty.sentinel;
        // Fallback used when the result data holds no force-login value.
        boolean forceLoginDefault = false;
        Object result = null;
        // 0 selects auth loading; any other value selects password entry.
        switch (variant) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry route = (NavBackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                AuthScreensKt.checkArguments((Number) obj4, composable, route);
                Composer composer = rawComposer;
                composer.startReplaceGroup(1082976942);
                Object object = composer.rememberedValue();
                // Only the first composition of this slot decodes the AuthLoading route and stores
                // it; later ones reuse the stored object.
                if (object == empty) {
                    object = (AuthRoute.AuthLoading) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.AuthLoading.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.AuthLoading authLoading = (AuthRoute.AuthLoading) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composer);
                if (storeOwner != null) {
                    ViewModelStore store = storeOwner.getViewModelStore();
                    // Under the key "AuthLoading" the provider hands back the view model already
                    // stored, if any, and calls the factory only the first time for this store.
                    ViewModel created = new ViewModelProvider(store, dependencies.getAuthLoadingViewModelFactory()).get("AuthLoading", RuntimeViewModel.class);
                    composer.endReplaceGroup();
                    RuntimeViewModel viewModel = (RuntimeViewModel) created;
                    AuthRouter router = this.router;
                    // Unlike password entry, the loading controller gets the full result data, not
                    // a single flag.
                    AuthLoadingRouteControllerKt.AuthLoadingController(viewModel, authLoading, this.config, resultData, this.helper, router, composer, 48);
                    result = Unit.INSTANCE;
                } else {
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                return result;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry route = (NavBackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                AuthScreensKt.checkArguments((Number) obj4, composable, route);
                Composer composer = rawComposer;
                composer.startReplaceGroup(1083137902);
                Object object = composer.rememberedValue();
                if (object == empty) {
                    object = (AuthRoute.PasswordEnter) AppLog.toRoute(route, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordEnter.class));
                    composer.updateRememberedValue(object);
                }
                AuthRoute.PasswordEnter passwordEnter = (AuthRoute.PasswordEnter) object;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1313786874);
                ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composer);
                if (storeOwner != null) {
                    ViewModelStore store = storeOwner.getViewModelStore();
                    // Keyed apart from "AuthLoading", so the two routes never share a view model
                    // in one store.
                    ViewModel created = new ViewModelProvider(store, dependencies.getPasswordEnterViewModelFactory()).get("PasswordEnter", RuntimeViewModel.class);
                    composer.endReplaceGroup();
                    RuntimeViewModel viewModel = (RuntimeViewModel) created;
                    Boolean forceLogin = resultData.getForceLogin();
                    // A missing flag counts as false: null gives false, TRUE gives true, FALSE
                    // gives false.
                    boolean isForceLogin = forceLogin != null ? forceLogin.booleanValue() : forceLoginDefault;
                    AuthRouter router = this.router;
                    PasswordEnterRouteControllerKt.PasswordEnterController(viewModel, passwordEnter, this.config, isForceLogin, this.helper, router, composer, 0);
                    result = Unit.INSTANCE;
                } else {
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                }
                // Null here means no store owner was found and the error was logged.
                return result;
            }
        }
    }
}
