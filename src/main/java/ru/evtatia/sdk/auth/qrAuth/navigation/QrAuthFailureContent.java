/*
 * Renders the QR auth failure destination of a navigation graph. It is invoked with the animated
 * content scope, the back stack entry, the composer and a changed-flags number. It reads the
 * AuthFailure route from the entry once, gets a view model from the current ViewModelStoreOwner
 * and passes both to QrAuthFailureRouteContent. On the success path each startReplaceGroup call is
 * closed by a matching endReplaceGroup before the screen is emitted.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import androidx.compose.runtime.Composer;

import adapters.ErrorLog;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.confirmationHelp.impl.StatelessViewModelFactory;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;

import unnamed.AppLog;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.LocalViewModelStore;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.ViewModelStoreOwner;
import unnamed.SuspendFunction4;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class QrAuthFailureContent implements SuspendFunction4 {

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope navScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        AuthScreensKt.consumeNumberCallback((Number) changedArg, navScope, entry);
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(447101753);
        // The route is remembered: it is read from the entry only while the slot still holds the
        // ComposerEmpty marker, so recompositions reuse the stored object.
        Object remembered = composerImpl.rememberedValue();
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = (QrAuthRoute.AuthFailure) AppLog.toRoute(entry, Reflection.getOrCreateKotlinClass(QrAuthRoute.AuthFailure.class));
            composerImpl.updateRememberedValue(remembered);
        }
        QrAuthRoute.AuthFailure authFailure = (QrAuthRoute.AuthFailure) remembered;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1313786874);
        ViewModelStoreOwner storeOwner = LocalViewModelStore.getCurrent(composerImpl);
        if (storeOwner != null) {
            ViewModelStore viewModelStore = storeOwner.getViewModelStore();
            // The factory is built on every composition. ViewModelProvider.get returns any
            // instance already held under "QrAuthFailure" in this store, so the factory only takes
            // effect on the first call.
            StatelessViewModelFactory factory = new StatelessViewModelFactory(2);
            ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get("QrAuthFailure", CountryCodeViewModel.class);
            composerImpl.endReplaceGroup();
            AuthScreensKt.QrAuthFailureRouteContent((CountryCodeViewModel) viewModel, authFailure, composerImpl, 48);
            return Unit.INSTANCE;
        }
        // Without a store owner there is no scope for a view model. The missing local is reported,
        // and null is returned instead of Unit.
        ErrorLog.report("CompositionLocal LocalViewModelStoreOwner not present");
        return null;
    }
}
