/*
 * Renders the password creation destination of the auth graph when called with an animation scope,
 * a back stack entry, a Composer and an int. It decodes AuthRoute.PasswordCreate from the entry
 * once and caches it in a remembered slot. It then fetches the view model under the
 * "PasswordCreate" key from the current ViewModelStoreOwner using the component's factory. Both go
 * to PasswordCreateController with the remote config, product type and error messages. Unlike the
 * confirmation screens it holds no nav controller or context and builds no help action.
 */
package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.ErrorLog;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.march.t;

import unnamed.AppLog;
import androidx.lifecycle.ViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import ru.evtatia.sdk.march.RuntimeViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ViewModelStoreOwners;

/**
 * Fields are fixed at construction and read on each composition; the class keeps no state of its
 * own between calls.
 */
public final class PasswordCreateScreen implements SuspendFunction4 {
    public final ResultData resultData;
    public final RemoteConfig remoteConfig;
    public final Config config;
    public final ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils;
    public final AuthRouter navigation;
    public final AuthEntryActivityComponent dependencies;

    public PasswordCreateScreen(ResultData resultData, RemoteConfig remoteConfig, Config config, ru.evtatia.sdk.auth.utils.AuthErrorMessages authUtils, AuthRouter navigation, AuthEntryActivityComponent dependencies) {
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.config = config;
        this.authUtils = authUtils;
        this.navigation = navigation;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        AnimatedContentScope scope = (AnimatedContentScope) arg0;
        NavBackStackEntry sizeVersionCompat = (NavBackStackEntry) arg1;
        Composer composer = (Composer) arg2;
        // The int argument goes to AuthScreensKt.consumeNumberCallback together with the scope and
        // the entry, before any Composer group is opened.
        ru.evtatia.sdk.auth.net.utils.AuthScreensKt.consumeNumberCallback((Number) arg3, scope, sizeVersionCompat);

        NavBackStackEntry authBackStackEntry = sizeVersionCompat;

        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(1083107214);
        // ComposerEmpty.EMPTY marks a slot not yet filled, so the route is parsed from the entry
        // only on the first composition and the cached object is reused afterwards.
        Object objRememberedValue = composerImpl.rememberedValue();
        if (objRememberedValue == ComposerEmpty.EMPTY) {
            objRememberedValue = (AuthRoute.PasswordCreate) AppLog.toRoute(authBackStackEntry, Reflection.getOrCreateKotlinClass(AuthRoute.PasswordCreate.class));
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        AuthRoute.PasswordCreate passwordCreateRoute = (AuthRoute.PasswordCreate) objRememberedValue;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceGroup(1313786874);
        ViewModelStoreOwner owner = ViewModelStoreOwners.current(composerImpl);
        // With no owner in the composition, the error is reported and invoke returns null without
        // rendering the controller.
        if (owner == null) {
            ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
            return null;
        }
        // ViewModelProvider returns the instance already held under the key, so the factory runs
        // only the first time this owner's store lacks a "PasswordCreate" entry.
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // "PasswordCreate" keeps this screen's entry apart from the other screens that store
        // its view model in the same owner.
        ViewModel viewModel = new ViewModelProvider(
                viewModelStore,
                dependencies.getPasswordCreateViewModelFactory()
        ).get("PasswordCreate", RuntimeViewModel.class);
        composerImpl.endReplaceGroup();

        RuntimeViewModel countryViewModel = (RuntimeViewModel) viewModel;
        // expireAt is optional on this route: a null wrapper is passed as null, otherwise its raw
        // value. The back callback delegates to the router, and the effect callback returns Unit
        // for every effect, so no effect triggers any action here.
        ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt.PasswordCreateController(
                (t) countryViewModel, passwordCreateRoute.isEmailSet(), remoteConfig, passwordCreateRoute.getProcessType(),
                config.getProductType(), passwordCreateRoute.getProcessId(),
                passwordCreateRoute.getExpireAt() != null ? passwordCreateRoute.getExpireAt().getValue() : null,
                authUtils,
                () -> { navigation.back(); return Unit.INSTANCE; },
                effect -> Unit.INSTANCE,
                composerImpl,
                0
        );

        // Unit marks a normal composition, as opposed to the null returned when no owner is
        // present.
        return Unit.INSTANCE;
    }
}
