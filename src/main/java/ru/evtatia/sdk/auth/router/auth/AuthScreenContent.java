package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.confirmationHelp.impl.HelpViewModelFactory;
import ru.evtatia.sdk.auth.login.presentation.FinishNavigationAction;
import ru.evtatia.sdk.auth.net.utils.RouteUtils;
import ru.evtatia.sdk.kassa.payments.api.ScreensKt;

import unnamed.BackStackEntry;
import unnamed.BaseViewModel;
import unnamed.BoundAction;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.RouteContent;
import unnamed.StoreOwners;
import unnamed.ViewModelResolver;
import unnamed.owner;
import unnamed.viewModelStoreOwner;

/**
 * Renders one of two auth routes, chosen by variant: 0 shows the finish screen, and any other
 * value shows the OAuth failure screen.
 */
public final class AuthScreenContent implements RouteContent {

    // Selects which route's content this instance renders.
    public final int variant;
    public final AuthRouter router;

    public AuthScreenContent(AuthRouter authRouter, int variant) {
        this.variant = variant;
        this.router = authRouter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        AuthRouter router = this.router;
        switch (variant) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                BackStackEntry route = (BackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                // Checks the passed arguments before the composer is touched.
                RouteUtils.checkArgs((Number) obj4, composable, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1083339712);
                // The finish action is rebuilt only when the router differs from the last
                // composition, or on first run while the slot holds the empty sentinel. Otherwise
                // the remembered instance is reused, so the callback stays stable.
                boolean changed = composer.changed(router);
                Object object = composer.rememberedValue();
                if (changed || object == ComposerEmpty.sentinel) {
                    object = new FinishNavigationAction(router, 5);
                    composer.updateRememberedValue(object);
                }
                BoundAction action = (BoundAction) object;
                // Closed before the screen is composed so start and end calls stay paired.
                composer.endReplaceGroup();
                ScreensKt.FinishScreen((Function0) action, composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                BackStackEntry route = (BackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                RouteUtils.checkArgs((Number) obj4, composable, route);
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1313786874);
                owner storeOwner = StoreOwners.current(composer);
                Unit result;
                // Without a view model store owner no view model can be obtained, so the error is
                // logged and null is returned instead of Unit.
                if (storeOwner != null) {
                    viewModelStoreOwner store = storeOwner.getViewModelStore();
                    HelpViewModelFactory factory = new HelpViewModelFactory(1);
                    BaseViewModel created = new ViewModelResolver(store, factory, 0).get("OauthFailure", CountryCodeViewModel.class);
                    composer.endReplaceGroup();
                    RouteUtils.OauthFailureScreen((CountryCodeViewModel) created, router, composer, 0);
                    result = Unit.INSTANCE;
                } else {
                    LogHolder.error("CompositionLocal LocalViewModelStoreOwner not present");
                    result = null;
                }
                return result;
            }
        }
    }
}
