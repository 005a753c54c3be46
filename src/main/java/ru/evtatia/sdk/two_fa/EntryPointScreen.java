/*
 * Hosts the two-factor flow as a nested NavHost that starts at Route.EntryPoint. The entry-point,
 * SMS, phone-call and email states, the config, the resolver, the logger and both outward
 * callbacks all go into one remembered EntryPointCallback, which builds the graph. A remembered
 * list and the remembered nav controller go into that callback too. The function follows the
 * Compose restart-group protocol: it records which parameters changed, skips its body when none
 * did, and registers a lambda holding every argument so the runtime can rerun it.
 */
package ru.evtatia.sdk.two_fa;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmLambdas;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindDiLambdas;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

import unnamed.EntryPointCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.navigation.NavHostController;
import unnamed.EmptyMarker;
import unnamed.ComposeEmptyStates;
import androidx.navigation.Navigator;
import androidx.compose.runtime.Composer;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

public abstract class EntryPointScreen {
    public static final void Content(EntryPointState entryStore, SmsConfirmMapper smsConfirmState, PhoneCallStore phoneCallStore, EmailConfirmState emailConfirmState, Config config, ErrorMessageResolver resourceProvider, AnalyticsLogger analyticsLogger, Function0<Unit> navigateAuth, Function0<Unit> navigateHelp, Composer po, final int i) {
        // These four arguments must be non-null, because getClass throws NullPointerException
        // otherwise. The stores and the logger are not checked here.
        config.getClass();
        resourceProvider.getClass();
        navigateAuth.getClass();
        navigateHelp.getClass();
        androidx.compose.runtime.Composer $this$StudioComposeScreen = po;
        $this$StudioComposeScreen.startRestartGroup(133270160);
        // Parameter n owns bits 2, 4 and 8 shifted left by 3n. Example for entryStore (n = 0):
        // with i = 0, (i & 6) is 0, so the composer is asked, and an unchanged value ORs in 2
        // while a changed one ORs in 4. Bit 8 picks changedInstance over changed. If the caller
        // already set bit 2 or 4, i is kept as given.
        int flags$iv = (i & 6) == 0 ? i | (((i & 8) == 0 ? $this$StudioComposeScreen.changed(entryStore) : $this$StudioComposeScreen.changedInstance(entryStore)) ? 4 : 2) : i;
        int flags$iv2 = i & 48;
        int flags$iv3 = flags$iv2 == 0 ? flags$iv | (((i & 64) == 0 ? $this$StudioComposeScreen.changed(smsConfirmState) : $this$StudioComposeScreen.changedInstance(smsConfirmState)) ? 32 : 16) : flags$iv;
        int flags$iv4 = i & 384;
        int flags$iv5 = flags$iv4 == 0 ? flags$iv3 | (((i & 512) == 0 ? $this$StudioComposeScreen.changed(phoneCallStore) : $this$StudioComposeScreen.changedInstance(phoneCallStore)) ? 256 : 128) : flags$iv3;
        int flags$iv6 = i & 3072;
        int flags$iv7 = flags$iv6 == 0 ? flags$iv5 | (((i & 4096) == 0 ? $this$StudioComposeScreen.changed(emailConfirmState) : $this$StudioComposeScreen.changedInstance(emailConfirmState)) ? 2048 : 1024) : flags$iv5;
        int flags$iv8 = i & 24576;
        int flags$iv9 = flags$iv8 == 0 ? flags$iv7 | (((i & 32768) == 0 ? $this$StudioComposeScreen.changed(config) : $this$StudioComposeScreen.changedInstance(config)) ? 16384 : 8192) : flags$iv7;
        int flags$iv10 = i & 196608;
        // resourceProvider, navigateAuth and navigateHelp have no bit that selects the comparison
        // and are always compared with changedInstance. For resourceProvider, that adds either
        // 131072 (changed) or 65536 (same).
        int flags$iv11 = flags$iv10 == 0 ? flags$iv9 | ($this$StudioComposeScreen.changedInstance(resourceProvider) ? 131072 : 65536) : flags$iv9;
        int flags$iv12 = i & 1572864;
        int flags$iv13 = flags$iv12 == 0 ? flags$iv11 | (((i & 2097152) == 0 ? $this$StudioComposeScreen.changed(analyticsLogger) : $this$StudioComposeScreen.changedInstance(analyticsLogger)) ? 1048576 : 524288) : flags$iv11;
        int flags$iv14 = i & 12582912;
        int flags$iv15 = flags$iv14 == 0 ? flags$iv13 | ($this$StudioComposeScreen.changedInstance(navigateAuth) ? 8388608 : 4194304) : flags$iv13;
        int flags$iv16 = i & 100663296;
        int flags$iv17 = flags$iv16 == 0 ? flags$iv15 | ($this$StudioComposeScreen.changedInstance(navigateHelp) ? 67108864 : 33554432) : flags$iv15;
        // Skips the body when no parameter changed since the last composition.
        if ((flags$iv17 & 38347923) == 38347922 && $this$StudioComposeScreen.getSkipping()) {
            $this$StudioComposeScreen.skipToGroupEnd();
        } else {
            // The controller is remembered, so it survives recompositions. The empty array adds no
            // navigators beyond the defaults.
            NavHostController navigator = NavHostControllerKt.rememberNavController(new Navigator[0], $this$StudioComposeScreen, 0);
            $this$StudioComposeScreen.startReplaceGroup(-2034327363);
            Object it$iv = $this$StudioComposeScreen.rememberedValue();
            Object empty$iv = ComposeEmptyStates.empty;
            Object value$iv = it$iv;
            // The list is created once at this position and then reused. Every later
            // EntryPointCallback therefore gets the same mutable instance, and
            // changedInstance(entries) below stays false.
            if (it$iv == empty$iv) {
                value$iv = new ArrayList();
                $this$StudioComposeScreen.updateRememberedValue(value$iv);
            }
            List entries = (List) value$iv;
            $this$StudioComposeScreen.endReplaceGroup();
            Route.EntryPoint entryPoint = Route.EntryPoint.INSTANCE;
            $this$StudioComposeScreen.startReplaceGroup(-2034303956);
            // These three Function1 values have no keys, so each is built on first composition
            // only and the same objects reach NavHost every time.
            Object it$iv2 = $this$StudioComposeScreen.rememberedValue();
            Object value$iv2 = it$iv2;
            if (it$iv2 == empty$iv) {
                value$iv2 = new UnbindDiLambdas(6);
                $this$StudioComposeScreen.updateRememberedValue(value$iv2);
            }
            Function1 function1 = (Function1) value$iv2;
            Object it$iv3 = com.appsflyer.internal.e.e(-2034302159, $this$StudioComposeScreen, false);
            Object value$iv3 = it$iv3;
            if (it$iv3 == empty$iv) {
                value$iv3 = new UnbindDiLambdas(7);
                $this$StudioComposeScreen.updateRememberedValue(value$iv3);
            }
            Function1 function12 = (Function1) value$iv3;
            Object it$iv4 = com.appsflyer.internal.e.e(-2034295119, $this$StudioComposeScreen, false);
            Object value$iv4 = it$iv4;
            if (it$iv4 == empty$iv) {
                value$iv4 = new UnbindDiLambdas(8);
                $this$StudioComposeScreen.updateRememberedValue(value$iv4);
            }
            Function1 function13 = (Function1) value$iv4;
            $this$StudioComposeScreen.endReplaceGroup();
            $this$StudioComposeScreen.startReplaceGroup(-2034285181);
            // The callback is keyed on every argument plus entries and the controller. When a
            // parameter's state is already known, its bit field is matched against the changed
            // code. For example, a changed config gives (flags & 57344) == 16384, since 4 shifted
            // left by 12 is 16384. Otherwise the instance is compared again if its identity bit is
            // set. The non-short-circuit | makes every changedInstance call run, so the composer's
            // slot reads stay in step.
            boolean changed$iv$iv = ((flags$iv17 & 57344) == 16384 || (flags$iv17 & 32768) != 0 && $this$StudioComposeScreen.changedInstance(config))
                    | ((flags$iv17 & 14) == 4 || (flags$iv17 & 8) != 0 && $this$StudioComposeScreen.changedInstance(entryStore))
                    | $this$StudioComposeScreen.changedInstance(resourceProvider) | $this$StudioComposeScreen.changedInstance(entries) | $this$StudioComposeScreen.changedInstance(navigator)
                    | (flags$iv17 & 29360128) == 8388608 | (flags$iv17 & 234881024) == 67108864
                    | ((flags$iv17 & 112) == 32 || (flags$iv17 & 64) != 0 && $this$StudioComposeScreen.changedInstance(smsConfirmState))
                    | ((flags$iv17 & 3670016) == 1048576 || (flags$iv17 & 2097152) != 0 && $this$StudioComposeScreen.changedInstance(analyticsLogger))
                    | ((flags$iv17 & 7168) == 2048 || (flags$iv17 & 4096) != 0 && $this$StudioComposeScreen.changedInstance(emailConfirmState))
                    | ((flags$iv17 & 896) == 256 || (flags$iv17 & 512) != 0 && $this$StudioComposeScreen.changedInstance(phoneCallStore));
            Object it$iv5 = $this$StudioComposeScreen.rememberedValue();
            Object value$iv5 = it$iv5;
            // A new callback, and so a new graph builder for NavHost, appears only when a key
            // changed or on first composition.
            if (changed$iv$iv || it$iv5 == empty$iv) {
                value$iv5 = new EntryPointCallback(config, entryStore, resourceProvider, entries, navigator, navigateAuth, navigateHelp, smsConfirmState, analyticsLogger, emailConfirmState, phoneCallStore);
                $this$StudioComposeScreen.updateRememberedValue(value$iv5);
            }
            Function1 function14 = (Function1) value$iv5;
            $this$StudioComposeScreen.endReplaceGroup();
            // The last number, 1596 (1024+512+32+16+8+4), marks parameters 2 to 5, 9 and 10 as
            // defaulted, matching the six null arguments.
            NavHostKt.NavHost(navigator, entryPoint, null, null, null, null, function1, function12, function13, null, null, function14, $this$StudioComposeScreen, 0, 0, 1596);
        }
        final ScopeUpdateScope endRestartGroup$iv$iv = $this$StudioComposeScreen.endRestartGroup();
        // A scope comes back only when this group can be restarted. The registered lambda keeps
        // the caller's original i, so a rerun recomputes the flags from the same starting values.
        if (endRestartGroup$iv$iv != null) {
            endRestartGroup$iv$iv.updateScope(new PhoneConfirmLambdas(entryStore, smsConfirmState, phoneCallStore, emailConfirmState, config, resourceProvider, analyticsLogger, navigateAuth, navigateHelp, i));
        }
    }
}
