/*
 * Supplies the body of the confirmation-help navigation destination. It reads the session type
 * from the route in the back-stack entry and the action flag from the shared config. It keeps one
 * remembered callback per navigator instance and hands all three to
 * ConfirmationHelpScreen.Content. Each call returns Unit, so this four-argument function can serve
 * as a composable destination lambda.
 */
package ru.evtatia.sdk.two_fa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavigationLambdas;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreen;
import ru.evtatia.sdk.two_fa.domain.SessionType;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import unnamed.AppLog;
import unnamed.ComposeEmptyStates;
import androidx.compose.runtime.Composer;

public final class ConfirmationHelpContent implements Function4 {
    public final Config config;
    public final NavHostController navigator;

    public ConfirmationHelpContent(Config config, NavHostController navigator) {
        this.config = config;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object $this$composable, Object item, Object composer, Object intValue) {
        AnimatedContentScope ScopeHolder2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry ItemKey = (NavBackStackEntry) item;
        ((Number) intValue).intValue();
        ScopeHolder2.getClass();
        ItemKey.getClass();
        // The entry's arguments are decoded back into a Route.ConfirmationHelp, so the session
        // type comes from the route itself. If the entry holds a different route type, the cast
        // throws ClassCastException.
        SessionType sessionType = ((Route.ConfirmationHelp) AppLog.toRoute(ItemKey, Reflection.getOrCreateKotlinClass(Route.ConfirmationHelp.class))).getSessionType();
        boolean actionVisible = this.config.getConfirmationHelpActionVisible();
        Composer $this$mutableState$iv = (Composer) composer;
        $this$mutableState$iv.startReplaceGroup(1312701137);
        NavHostController navGraphBinder = this.navigator;
        boolean changedInstance$iv = $this$mutableState$iv.changedInstance(navGraphBinder);
        Object it$iv = $this$mutableState$iv.rememberedValue();
        Object value$iv = it$iv;
        // The callback is rebuilt only when the navigator instance differs from the last one seen,
        // or when the slot is still empty on first composition. Otherwise the same Function0 is
        // reused, so the screen gets a stable parameter across recompositions.
        if (changedInstance$iv || it$iv == ComposeEmptyStates.empty) {
            value$iv = new QrAuthNavigationLambdas(navGraphBinder, 4);
            $this$mutableState$iv.updateRememberedValue(value$iv);
        }
        Function0<Unit> function0 = (Function0) value$iv;
        $this$mutableState$iv.endReplaceGroup();
        ConfirmationHelpScreen.Content(sessionType, actionVisible, function0, $this$mutableState$iv, 0);
        return Unit.INSTANCE;
    }
}
