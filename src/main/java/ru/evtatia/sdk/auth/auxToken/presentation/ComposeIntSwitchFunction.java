/*
 * Wraps one no-argument composable call in a Kotlin Function2 so it can be passed around as a
 * value and run later with a Composer. An instance holds only an id and a changed-flags mask.
 * invoke uses the id to pick one of twenty targets and forwards the Composer from its first
 * argument. For ids 12 to 15 it also reads the second argument as an Integer and returns the
 * target's own result; every other id ignores that argument and returns Unit.
 */
package ru.evtatia.sdk.auth.auxToken.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.net.utils.AccountScreensKt;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SuccessScreenKt;
import ru.evtatia.sdk.auth.select.presentation.SelectScreen;
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoComposables;
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreenKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.LoadingStateScreenKt;
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables;

import unnamed.ComposeFlags;

public final class ComposeIntSwitchFunction implements Function2 {
    /**
     * Selects which composable invoke calls; it is fixed at construction and read on every call.
     */
    public final int $id;
    /**
     * Changed-flags mask captured from the caller and reused, unchanged, each time invoke runs.
     */
    public final int $$changed;

    /**
     * The mask comes first and the id second, so new ComposeIntSwitchFunction(0, 9) gives $id 9
     * and $$changed 0, which draws AdditionalInfoHeader.
     */
    public ComposeIntSwitchFunction(int changed, int id) {
        this.$id = id;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer, so invoking with anything else throws
        // ClassCastException before any target runs.
        switch (this.$id) {
            case 0:
                // Each Unit-returning case sets bit 0 before the mask goes through
                // ComposeFlags.updateChangedFlags, so a captured mask of 6 is passed on as
                // updateChangedFlags(7). The second invoke argument is not read.
                AuthScreensKt.LoadingIndicator((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                AuthScreensKt.AllowAccessTitle((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                AuthScreensKt.ProgressPlaceholderSmall((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                AuthScreensKt.ProgressPlaceholder((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                AccountScreensKt.PassportDivider((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                AccountScreensKt.QrAuthSuccessPreview((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                SelectScreen.SelectContent((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 7:
                SuccessScreenKt.showProgressScreen((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 8:
                SuccessScreenKt.showLoadingState((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 9:
                AdditionalInfoComposables.AdditionalInfoHeader((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 10:
                AdditionalInfoComposables.AdditionalInfoEmpty((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 11:
                AdditionalInfoComposables.AdditionalInfoLoading((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 12:
                // Ids 12 to 15 use a different call shape. The raw mask goes first, without the OR
                // and without updateChangedFlags, then the Composer, then obj2 unboxed to int. A
                // null obj2 throws NullPointerException and a non-Integer throws
                // ClassCastException. The callee's return value is handed back in place of Unit.
                return ErrorStateScreenKt.ErrorStateScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ErrorStateScreenKt.ErrorStatePreview(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return LoadingStateScreenKt.LoadingStateScreen(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return LoadingStateScreenKt.LoadingStatePreview(this.$$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                UnbindComposables.UnbindLoadingIndicator((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 17:
                UnbindComposables.UnbindEmptyState((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 18:
                UnbindComposables.UnbindTitle((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Any id not matched above, including negatives and values of 19 or more, lands here,
            // so an out-of-range id draws UnbindSpacer instead of failing.
            default:
                UnbindComposables.UnbindSpacer((Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
