/*
 * Sets an activity's Compose content to the two-factor entry screen, handing
 * EntryPointScreen.Content every step's store, the config, error texts, analytics and the two
 * navigation callbacks. Only the static set is usable; the class has no instances.
 */
package ru.evtatia.sdk.two_fa;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

/**
 * Sets the two-factor host's content: EntryPointScreen.Content with the steps' dependencies, composed as the
 * Compose compiler composes a setContent block.
 */
public final class EntryPointContent {
    private EntryPointContent() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void set(ComponentActivity activity, EntryPointState entryStore, SmsConfirmMapper smsConfirmState,
            PhoneCallStore phoneCallStore, EmailConfirmState emailConfirmState, Config config,
            ErrorMessageResolver resourceProvider, AnalyticsLogger analyticsLogger, Function0<Unit> navigateAuth,
            Function0<Unit> navigateHelp) {
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            // The low two bits of changed equal 2 when nothing changed (for example 6 & 3 = 2);
            // then, if the composer may skip, the body is skipped.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // A changed of 0 leaves the screen to compare its own arguments.
                EntryPointScreen.Content(entryStore, smsConfirmState, phoneCallStore, emailConfirmState, config,
                        resourceProvider, analyticsLogger, navigateAuth, navigateHelp, composer, 0);
            }
            return Unit.INSTANCE;
        };
        // A null parent lets setContent use no parent composition context.
        ComponentActivityKt.setContent(activity, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1402617829, true, content));
    }
}
