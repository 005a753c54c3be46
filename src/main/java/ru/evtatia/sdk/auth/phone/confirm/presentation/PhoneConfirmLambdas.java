/*
 * Holds the ten arguments of one EntryPointScreen.Content call so that Compose can run that call
 * again when its scope is redrawn. The composer is the only new input for each run.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.EntryPointScreen;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

/**
 * The two-factor entry point screen's restart block: composes EntryPointScreen.Content again with the same
 * arguments and the caller's change flags.
 */
public final class PhoneConfirmLambdas implements Function2<Composer, Integer, Unit> {
    /**
     * These fields go to Content unchanged and in this order, so their order must match that
     * function's parameters.
     */
    private final EntryPointState entryStore;
    private final SmsConfirmMapper smsConfirmState;
    private final PhoneCallStore phoneCallStore;
    private final EmailConfirmState emailConfirmState;
    private final Config config;
    private final ErrorMessageResolver resourceProvider;
    private final AnalyticsLogger analyticsLogger;
    private final Function0<Unit> navigateAuth;
    private final Function0<Unit> navigateHelp;
    /**
     * Change bits of the original call. invoke sets bit 0 (changed | 1, so 6 becomes 7) before
     * Compose's updateChangedFlags turns them into the flags for the rerun.
     */
    private final int changed;

    /**
     * Stores each argument as given, without checks, so a null reaches Content on every rerun.
     */
    public PhoneConfirmLambdas(EntryPointState entryStore, SmsConfirmMapper smsConfirmState, PhoneCallStore phoneCallStore,
            EmailConfirmState emailConfirmState, Config config, ErrorMessageResolver resourceProvider,
            AnalyticsLogger analyticsLogger, Function0<Unit> navigateAuth, Function0<Unit> navigateHelp, int changed) {
        this.entryStore = entryStore;
        this.smsConfirmState = smsConfirmState;
        this.phoneCallStore = phoneCallStore;
        this.emailConfirmState = emailConfirmState;
        this.config = config;
        this.resourceProvider = resourceProvider;
        this.analyticsLogger = analyticsLogger;
        this.navigateAuth = navigateAuth;
        this.navigateHelp = navigateHelp;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The Integer that Compose passes to the block is ignored. Only the composer and the
        // stored flags reach Content.
        EntryPointScreen.Content(entryStore, smsConfirmState, phoneCallStore, emailConfirmState, config, resourceProvider,
                analyticsLogger, navigateAuth, navigateHelp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
