/*
 * Supplies the body of the phone-call navigation destination. It reads the session type from the
 * Route.PhoneCall carried by the back-stack item and wraps the optional analytics logger. It then
 * remembers three callbacks: back, retry, and a session switch built from the navigator and the
 * entries list. These go, with the config, store and resolver, to PhoneCallScreen.Content. The
 * fields are fixed at construction, so each callback is rebuilt only when the composer sees a
 * different field value than on the previous call.
 */
package ru.evtatia.sdk.two_fa;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.passport.presentation.PassportLambdas;
import ru.evtatia.sdk.auth.ui.compose.ComposeLambdas;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.domain.SessionType;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalytics;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreen;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

import unnamed.AnalyticsTracker;
import unnamed.Assertions;
import unnamed.ComposeEmptyStates;
import androidx.compose.runtime.Composer;
import unnamed.EmptyMarker;
import unnamed.ItemKey;
import unnamed.NavGraphBinder;
import unnamed.ScopeHolder;

public final class PhoneCallContent implements AnalyticsTracker {
    public final Config config;
    public final PhoneCallStore phoneCallStore;
    public final ErrorMessageResolver resourceProvider;
    public final AnalyticsLogger analyticsLogger;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onRetry;
    public final List entries;
    public final NavGraphBinder navigator;

    public PhoneCallContent(Config config, PhoneCallStore phoneCallStore, ErrorMessageResolver resourceProvider, AnalyticsLogger analyticsLogger, Function0<Unit> onBack, Function0<Unit> onRetry, List entries, NavGraphBinder navigator) {
        this.config = config;
        this.phoneCallStore = phoneCallStore;
        this.resourceProvider = resourceProvider;
        this.analyticsLogger = analyticsLogger;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.entries = entries;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object $this$composable, Object item, Object composer, Object intValue) {
        ScopeHolder ScopeHolder2 = (ScopeHolder) $this$composable;
        ItemKey ItemKey = (ItemKey) item;
        ((Number) intValue).intValue();
        ScopeHolder2.getClass();
        ItemKey.getClass();
        // The session type is read straight from the decoded route's field. If the item holds
        // another route type, the cast throws ClassCastException.
        SessionType sessionType = ((Route.PhoneCall) Assertions.toRoute(ItemKey, Reflection.getOrCreateKotlinClass(Route.PhoneCall.class))).sessionType;
        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        // Analytics are optional: with a null logger no PhoneCallAnalytics is built, and the
        // screen receives null.
        PhoneCallAnalytics phoneCallAnalytics = analyticsLogger != null ? new PhoneCallAnalytics(analyticsLogger) : null;
        Composer $this$mutableState$iv = (Composer) composer;
        $this$mutableState$iv.startReplaceGroup(1312660646);
        Function0<Unit> function0 = this.onBack;
        // onBack is compared with changed (equality), not identity. An equal but new lambda keeps
        // the old wrapper, which is rebuilt only on a real change or when the slot is empty.
        boolean changedInstance$iv = $this$mutableState$iv.changed(function0);
        Object it$iv = $this$mutableState$iv.rememberedValue();
        EmptyMarker it2$iv = ComposeEmptyStates.empty;
        Object value$iv = it$iv;
        if (changedInstance$iv || it$iv == it2$iv) {
            value$iv = new ComposeLambdas(16, function0);
            $this$mutableState$iv.updateRememberedValue(value$iv);
        }
        final Function0<Unit> onBack = (Function0) value$iv;
        $this$mutableState$iv.endGroup(false);
        $this$mutableState$iv.startReplaceGroup(1312662503);
        Function0<Unit> function02 = this.onRetry;
        boolean changedInstance$iv2 = $this$mutableState$iv.changed(function02);
        Object it$iv2 = $this$mutableState$iv.rememberedValue();
        Object value$iv2 = it$iv2;
        if (changedInstance$iv2 || it$iv2 == it2$iv) {
            value$iv2 = new ComposeLambdas(17, function02);
            $this$mutableState$iv.updateRememberedValue(value$iv2);
        }
        final Function0<Unit> onRetry = (Function0) value$iv2;
        $this$mutableState$iv.endGroup(false);
        $this$mutableState$iv.startReplaceGroup(1312664966);
        List list = this.entries;
        // The switch callback depends on two values. Both comparisons are joined with | so each
        // one runs and updates its slot, and a new list or navigator instance rebuilds the
        // callback.
        boolean changedInstance$iv3 = $this$mutableState$iv.changedInstance(list) | $this$mutableState$iv.changedInstance(this.navigator);
        Object it$iv3 = $this$mutableState$iv.rememberedValue();
        Object value$iv3 = it$iv3;
        if (changedInstance$iv3 || it$iv3 == it2$iv) {
            value$iv3 = new PassportLambdas(19, this.navigator, list);
            $this$mutableState$iv.updateRememberedValue(value$iv3);
        }
        // The switch callback takes a SessionType and returns Unit.
        final Function1<SessionType, Unit> onSwitch = (Function1) value$iv3;
        $this$mutableState$iv.endGroup(false);
        PhoneCallScreen.Content(this.config, this.phoneCallStore, this.resourceProvider, sessionType, phoneCallAnalytics, onBack, onRetry, onSwitch, $this$mutableState$iv, 8);
        return Unit.INSTANCE;
    }
}
