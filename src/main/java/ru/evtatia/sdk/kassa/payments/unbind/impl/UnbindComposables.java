// The two-factor screens' composables under the name their content lambdas call them by; progress and error join
// the project's composables, the code-entry contents are lost.
package ru.evtatia.sdk.kassa.payments.unbind.impl;

import androidx.compose.runtime.Composer;
import kotlin.NotImplementedError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicatorKt;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreen;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpUiModel;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmResendState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmResendState;
import ru.evtatia.sdk.two_fa.ui.ConfirmErrorScreenKt;
import unnamed.SmsInputController;

public final class UnbindComposables {
    private UnbindComposables() {}

    /** The progress shown while a confirmation session starts. */
    public static void ProgressScreen(Composer composer, int changed) {
        ProgressIndicatorKt.ProgressIndicator(true, composer, 6);
    }

    /** A confirmation's error: title (if any), message and one button. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void ErrorScreen(String title, String message, String buttonText, Function0 onButtonClick,
            Composer composer, int changed) {
        ConfirmErrorScreenKt.ConfirmErrorScreen(title, message, buttonText, onButtonClick, composer, 0);
    }

    /** The e-mail code entry with its resend action. */
    @SuppressWarnings("rawtypes")
    public static void EmailConfirmContentScreen(EmailConfirmResendState state, Function1 onCodeChange,
            Function0 onAction, Function0 onSecondaryAction, Composer composer, int changed) {
        throw new NotImplementedError("lost: the two-factor e-mail code entry content");
    }

    /** The SMS code entry with its resend action. */
    @SuppressWarnings("rawtypes")
    public static void SmsConfirmContentScreen(SmsInputController inputController, SmsConfirmResendState state,
            Function1 onCodeChange, Function0 onAction, Composer composer, int changed) {
        throw new NotImplementedError("lost: the two-factor SMS code entry content");
    }

    /** The resend-code button of the two-factor code entries; lost with them. */
    @SuppressWarnings("rawtypes")
    public static void resendButton(int changed, Composer composer, Function0 onClick, boolean enabled) {
        throw new NotImplementedError("lost: the two-factor resend-code button");
    }

    /** The two-factor help's content in its column: title, text and the closing action where it shows. */
    @SuppressWarnings("rawtypes")
    public static void twoFaHelpContent(ConfirmationHelpUiModel state, Function0 onClose, Composer composer, int changed) {
        ConfirmationHelpScreen.HelpContent(state, onClose, composer, 0);
    }
}
