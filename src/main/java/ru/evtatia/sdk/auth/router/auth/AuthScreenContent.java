/*
 * Renders one of two simple screens picked by the variant: identification info, or an OAuth
 * failure screen. The first builds a remembered finish action around the router and passes it to
 * the screen. The second fetches a view model keyed "OauthFailure" from the current store and
 * hands it, with the router, to the failure content. Both return Unit, except that the failure
 * path returns null after logging when no view model store owner is in scope.
 */
package ru.evtatia.sdk.auth.router.auth;

import androidx.compose.runtime.Composer;

import adapters.LogHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.confirmationHelp.impl.StatelessViewModelFactory;
import ru.evtatia.sdk.auth.login.presentation.FinishNavigationAction;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.identification.info.presentation.IdentificationInfoScreenKt;

import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModel;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.AnimatedContentScope;
import unnamed.CountryCodeViewModel;
import unnamed.SuspendFunction4;
import unnamed.LocalViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

public final class AuthScreenContent implements SuspendFunction4 {

    // Selects which route's content this instance renders.
    public final int variant;
    public final AuthRouter router;

    /**
     * Only the router and the variant are kept; neither path uses config or injected dependencies.
     */
    public AuthScreenContent(AuthRouter authRouter, int variant) {
        this.variant = variant;
        this.router = authRouter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        AuthRouter router = this.router;
        // Variant 0 shows identification info; any other value shows the OAuth failure screen.
        switch (variant) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry route = (NavBackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                AuthScreensKt.checkArguments((Number) obj4, composable, route);
                Composer composer = rawComposer;
                composer.startReplaceGroup(1083339712);
                // The action is rebuilt when the router differs from the one recorded at the last
                // composition, or when the slot is still empty. Otherwise the stored action is
                // reused, so the screen keeps receiving the same callback.
                boolean changed = composer.changed(router);
                Object object = composer.rememberedValue();
                if (changed || object == ComposerEmpty.sentinel) {
                    object = new FinishNavigationAction(router, 5);
                    composer.updateRememberedValue(object);
                }
                Function0 action = (Function0) object;
                composer.endReplaceGroup();
                IdentificationInfoScreenKt.IdentificationInfoScreen(action, composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry route = (NavBackStackEntry) obj2;
                Composer rawComposer = (Composer) obj3;
                AuthScreensKt.checkArguments((Number) obj4, composable, route);
                Composer composer = rawComposer;
                composer.startReplaceGroup(1313786874);
                ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composer);
                Unit result;
                if (storeOwner != null) {
                    ViewModelStore store = storeOwner.getViewModelStore();
                    // A new factory is built on each composition, but the provider uses it only
                    // when no view model is stored under "OauthFailure" yet.
                    StatelessViewModelFactory factory = new StatelessViewModelFactory(1);
                    ViewModel created = new ViewModelProvider(store, factory).get("OauthFailure", CountryCodeViewModel.class);
                    composer.endReplaceGroup();
                    AuthScreensKt.OauthFailureRouteContent((CountryCodeViewModel) created, router, composer, 0);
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
