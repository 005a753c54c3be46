/*
 * Defers one of twenty-six composable calls, each taking three captured values plus a Composer,
 * packaged as a Kotlin Function2 to run later. The values sit in three untyped slots, p0, p1 and
 * p2. The id decides how invoke casts and orders them for its target, so the constructor used at
 * creation must put each value in the slot that id reads. invoke takes the Composer from its first
 * argument and ignores the second. It sets bit 0 of the captured mask, passes the result through
 * ComposeFlags.updateChangedFlags and always returns Unit.
 */
package ru.evtatia.sdk.auth.auxToken.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.finishing.failure.presentation.FinishingFailureState;
import ru.evtatia.sdk.auth.finishing.success.presentation.ContentState;
import ru.evtatia.sdk.auth.finishing.success.presentation.ErrorState;
import ru.evtatia.sdk.auth.loading.presentation.Error;
import ru.evtatia.sdk.auth.login.presentation.Content;
import ru.evtatia.sdk.auth.net.utils.AccountScreensKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessState;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessState;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.MessageBottomSheetState;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreens;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateState;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SuccessScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdState;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmStateOne;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmStateTwo;
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoComposables;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.SbpBankListItem;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.SbpBankListState;
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreen;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreen2;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointScreen;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallState;

import unnamed.BottomSheetState;
import androidx.compose.foundation.layout.ColumnScope;
import unnamed.ComposeFlags;
import unnamed.CountryCodeViewModel;
import unnamed.ItemInfo;
import unnamed.ItemSource;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;

public final class ComposeSwitchFunction implements Function2 {
    /**
     * Chooses the target in invoke and also fixes which slot each argument is read from.
     */
    public final int $id;
    /**
     * Caller's changed-flags mask, ORed with 1 and passed through updateChangedFlags on every
     * invoke.
     */
    public final int $$changed;
    /**
     * Untyped holders for the captured arguments whose meaning depends on $id. Only invoke reads
     * them, casting each to the type its case expects, so a mismatch appears as ClassCastException
     * at invoke, not at construction.
     */
    public final Object p0;
    public final Object p1;
    public final Object p2;

    /**
     * Stores the arguments in slot order unchanged. Ids that read the slots positionally with no
     * Function0 in p0, such as 12 and 17 to 20, need this layout.
     */
    public ComposeSwitchFunction(Object p0, Object p1, Object p2, int changed, int id) {
        this.$id = id;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.$$changed = changed;
    }

    /**
     * Moves the trailing Function0 into p0 and keeps the other two values in p1 and p2. So (x, y,
     * f, m, 9) gives p0=f, p1=x, p2=y, which case 9 forwards as x, y, f.
     */
    public ComposeSwitchFunction(Object p1, Object p2, Function0 function0, int changed, int id) {
        this.$id = id;
        this.p1 = p1;
        this.p2 = p2;
        this.p0 = function0;
        this.$$changed = changed;
    }

    /**
     * Puts the leading value in p2 and the two lambdas in p0 and p1. Cases 1 to 5, 7, 8, 22 and 23
     * pass p2 first and then p0, p1, so (x, f, g, m, 1) ends up calling AllowAccessContent(x, f,
     * g, composer, flags).
     */
    public ComposeSwitchFunction(Object p2, Function0 function0, Function0 function02, int changed, int id) {
        this.$id = id;
        this.p2 = p2;
        this.p0 = function0;
        this.p1 = function02;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case casts the first argument to Composer; the second argument is never read.
        switch (this.$id) {
            case 0:
                // Id 0 reads all three slots as Function0 in slot order. Either the positional
                // constructor or the third constructor, given a Function0 as its first value,
                // builds it correctly.
                AuthScreensKt.showAllowAccessDialog((Function0) this.p0, (Function0) this.p1, (Function0) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                AuthScreensKt.AllowAccessContent((AuxTokenContent) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                AuthScreensKt.FinishingFailureContent((FinishingFailureState) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                AuthScreensKt.FinishingSuccessContent((ContentState) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                AuthScreensKt.FinishingSuccessRetry((ErrorState) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                AuthScreensKt.LoadingErrorContent((Error) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                // Id 6 differs from its neighbours: it passes p1 first, then p2 as a Function1,
                // then p0 last. That is the layout the constructor with a trailing Function0
                // produces.
                AuthScreensKt.LoginEnterContent((Content) this.p1, (Function1) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 7:
                AccountScreensKt.SocialAccountDialog((OauthServiceProvider) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 8:
                AccountScreensKt.UnbindSocialAccountDialog((String) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 9:
                // Ids 9 to 11 and 13 to 16 share the order p1, p2, p0, where p0 is the trailing
                // Function0 from the second constructor. Only the types expected in p1 and p2
                // change between them.
                AccountScreensKt.PassportSheetFirst((ChangeEmailSuccessState) this.p1, (BottomSheetState) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 10:
                AccountScreensKt.PassportSheetSecond((ChangePhoneSuccessState) this.p1, (BottomSheetState) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 11:
                AccountScreensKt.PassportSheetThird((MessageBottomSheetState) this.p1, (BottomSheetState) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 12:
                // Id 12 forwards the slots in plain order, with a MutableState in p1 and a
                // Function1 in p2, so it expects the positional constructor.
                PasswordCreateScreens.PasswordCreateContent((PasswordCreateState) this.p0, (MutableState) this.p1, (Function1) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 13:
                ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessScreenKt.QrAuthSuccessScreen((ItemSource) this.p1, (QrAuthConfig) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 14:
                SuccessScreenKt.showVkIdContainer((VkIdState) this.p1, (ItemSource) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 15:
                SuccessScreenKt.showWaitConfirmation((WaitConfirmStateOne) this.p1, (BottomSheetState) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 16:
                SuccessScreenKt.showWaitConfirmationContent((WaitConfirmStateTwo) this.p1, (BottomSheetState) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 17:
                // Ids 17 to 20 read p0, p1, p2 in order with no Function0 in p0, which again
                // requires the positional constructor. Either of the other two would put a
                // Function0 in p0, and that value would fail the cast here.
                AdditionalInfoComposables.AdditionalInfoItem((Modifier) this.p0, (ItemInfo) this.p1, (ItemInfo) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 18:
                AdditionalInfoComposables.SbpBankListContent((SbpBankListState) this.p0, (ErrorFormatter) this.p1, (CountryCodeViewModel) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 19:
                AdditionalInfoComposables.SbpBankListItemContent((SbpBankListItem) this.p0, (Function1) this.p1, (Function1) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 20:
                AdditionalInfoComposables.AdditionalInfoList((Modifier) this.p0, (ArrayList) this.p1, (Function1) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 21:
                // Id 21 reads p0 as Function0, then a ColumnScope from p1 and a Modifier from p2.
                // The positional constructor or the second one can build it, as long as p1 and p2
                // hold those two values.
                UnbindComposables.UnbindSheetContent((Function0) this.p0, (ColumnScope) this.p1, (Modifier) this.p2, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 22:
                // Ids 22 and 23 repeat the p2, p0, p1 order of ids 1 to 5, with a screen object in
                // p2.
                UnbindComposables.UnbindConfirmationHelpContent((ConfirmationHelpScreen) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 23:
                UnbindComposables.UnbindEmailConfirmContent((EmailConfirmScreen2) this.p2, (Function0) this.p0, (Function0) this.p1, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 24:
                // Id 24 returns to the p1, p2, p0 order, with an ItemSource expected in p2.
                UnbindComposables.UnbindEntryPointContent((EntryPointScreen) this.p1, (ItemSource) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids of 25 or more and any negative id end up here, calling UnbindPhoneCallContent
            // with p1, a Function1 from p2, and p0. An unexpected id fails only if those casts do.
            default:
                UnbindComposables.UnbindPhoneCallContent((PhoneCallState) this.p1, (Function1) this.p2, (Function0) this.p0, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
