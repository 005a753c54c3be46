/*
 * Holds the arguments of a single composable call and replays that call each time it is invoked
 * with a Composer, so the same screen can be drawn again with unchanged inputs. Each constructor
 * fixes the variant and fills the shared fields. invoke() switches on the variant, casts every
 * field back to the type its constructor stored, and forwards the Composer together with an
 * adjusted changed mask. The second Function2 argument is never read; only the captured mask is
 * used.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.two_fa.EntryPointScreen;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

import unnamed.ComposeFlags;
import kotlinx.coroutines.channels.Channel;

/**
 * Function2 over (Composer, changed) that re-runs one of two composables with the arguments
 * captured at construction. Variant 0 calls PhoneConfirmScreen and any other variant calls
 * the two-factor flow (EntryPointScreen.Content).
 */
public final class ScreenRestartLambda implements Function2 {
    // Selects which captured composable call invoke() performs.
    public final int variant;
    /**
     * The ten generic slots are shared by both variants, so one field carries different things:
     * seventhArg holds onAuthenticated in variant 0 but the analytics logger in variant 1, and
     * extraArg holds the SMS link callback or the two-factor config.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;
    public final Object seventhArg;
    public final Object extraArg;
    public final Object finalArg;
    /**
     * The changed mask captured at construction; invoke() reuses it instead of the value passed to
     * it.
     */
    public final int changedFlags;

    /**
     * Builds variant 0. The parameters land in the slots that the case 0 branch of invoke() reads
     * back, so changing these assignments without updating that branch would make its casts fail.
     */
    public ScreenRestartLambda(PhoneConfirmUiState viewModel, Channel navController, ProcessType processType, Config.ProductType productType, Function0 onConfirmationRetryRequested, Function0 onNavigateUp, Function1 onAuthenticated, Function0 onSmsLinkClick, Function0 onShowFailure, int changed) {
        this.variant = 0;
        this.firstArg = viewModel;
        this.secondArg = navController;
        this.thirdArg = processType;
        this.fourthArg = productType;
        this.primaryCallback = onConfirmationRetryRequested;
        this.secondaryCallback = onNavigateUp;
        this.seventhArg = onAuthenticated;
        this.extraArg = onSmsLinkClick;
        this.finalArg = onShowFailure;
        this.changedFlags = changed;
    }

    /**
     * Builds variant 1 for the two-factor flow. Config, router and analytics go into extraArg,
     * finalArg and seventhArg, not in parameter order, and this matches what the default branch
     * reads.
     */
    public ScreenRestartLambda(EntryPointState entryPoint, SmsConfirmMapper smsConfirm, PhoneCallStore phoneCall, EmailConfirmState emailConfirm, ru.evtatia.sdk.two_fa.Config config, ErrorMessageResolver router, AnalyticsLogger analytics, Function0 onCancel, Function0 onNavigateUp, int changed) {
        this.variant = 1;
        this.firstArg = entryPoint;
        this.secondArg = smsConfirm;
        this.thirdArg = phoneCall;
        this.fourthArg = emailConfirm;
        this.extraArg = config;
        this.finalArg = router;
        this.seventhArg = analytics;
        this.primaryCallback = onCancel;
        this.secondaryCallback = onNavigateUp;
        this.changedFlags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // Each cast assumes the variant 0 constructor filled the slots; a mismatch throws
                // ClassCastException here.
                PhoneConfirmUiState viewModel = (PhoneConfirmUiState) this.firstArg;
                Channel navController = (Channel) this.secondArg;
                ProcessType processType = (ProcessType) this.thirdArg;
                Config.ProductType productType = (Config.ProductType) this.fourthArg;
                Function0 onConfirmationRetryRequested = this.primaryCallback;
                Function0 onNavigateUp = this.secondaryCallback;
                Function1 onAuthenticated = (Function1) this.seventhArg;
                Function0 onSmsLinkClick = (Function0) this.extraArg;
                Function0 onShowFailure = (Function0) this.finalArg;
                Composer composer = (Composer) composerArg;
                // changedFlags | 1 sets the lowest bit before the helper adjusts the mask. A
                // captured value of 6 is passed on as 7, and a value that is already odd is
                // unchanged.
                PhoneConfirmScreenComposableKt.PhoneConfirmScreen(viewModel, navController, processType, productType, onConfirmationRetryRequested, onNavigateUp, onAuthenticated, onSmsLinkClick, onShowFailure, composer, ComposeFlags.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, so an unexpected variant value still runs
            // the two-factor flow.
            default:
                EntryPointState entryPoint = (EntryPointState) this.firstArg;
                SmsConfirmMapper smsConfirm = (SmsConfirmMapper) this.secondArg;
                PhoneCallStore phoneCall = (PhoneCallStore) this.thirdArg;
                EmailConfirmState emailConfirm = (EmailConfirmState) this.fourthArg;
                ru.evtatia.sdk.two_fa.Config config = (ru.evtatia.sdk.two_fa.Config) this.extraArg;
                ErrorMessageResolver router = (ErrorMessageResolver) this.finalArg;
                AnalyticsLogger analytics = (AnalyticsLogger) this.seventhArg;
                Function0 onCancel = this.primaryCallback;
                Function0 onNavigateUp2 = this.secondaryCallback;
                Composer composer2 = (Composer) composerArg;
                // Same low-bit adjustment as variant 0, computed before the call.
                int changed = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
                EntryPointScreen.Content(entryPoint, smsConfirm, phoneCall, emailConfirm, config, router, analytics, onCancel, onNavigateUp2, composer2, changed);
                return Unit.INSTANCE;
        }
    }
}
