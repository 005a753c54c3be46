/*
 * Checks an entered email address and, if it is well formed, launches an asynchronous submission
 * through AccountRepository; otherwise it shows an error message. It is invoked as a two-argument
 * function with the email text and a continuation. The captured UI states and request values are
 * passed through unchanged to the worker and launcher. The return value is always Unit, so the
 * outcome never travels back through it.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.util.Patterns;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;

public final class EmailSubmitAction implements Function2 {

    public final MutableState resultState;
    public final MutableState submitState;
    public final MutableState errorState;
    public final String emailSource;
    public final String tokenSource;
    public final String clientId;
    public final String invalidEmailMessage;
    public final String accountId;
    public final String deviceId;
    public final String appVersion;
    public final String locale;
    public final String redirectUrl;
    public final CoroutineScope scope;

    public EmailSubmitAction(MutableState errorState, String invalidEmailMessage, MutableState submitState, String emailSource, String tokenSource, String clientId, String accountId, String deviceId, String appVersion, String locale, MutableState resultState, CoroutineScope scope, String redirectUrl) {
        this.errorState = errorState;
        this.invalidEmailMessage = invalidEmailMessage;
        this.submitState = submitState;
        this.emailSource = emailSource;
        this.tokenSource = tokenSource;
        this.clientId = clientId;
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.locale = locale;
        this.resultState = resultState;
        this.scope = scope;
        this.redirectUrl = redirectUrl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object email, Object continuation) {
        // These getClass calls are null checks: a null email or continuation throws
        // NullPointerException before anything else runs.
        email.getClass();
        continuation.getClass();
        // The text returned by m0, not the raw input, is what gets validated and submitted.
        String emailString = StringsKt.m0((String) email).toString();
        boolean matches = Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
        MutableState errorState = this.errorState;
        if (!matches) {
            // Invalid input only sets the error message; nothing is launched.
            errorState.setValue(this.invalidEmailMessage);
        } else {
            // The continuation must be a ContinuationHandle, or this cast throws.
            EmailSubmitWorker emailSubmitWorker = new EmailSubmitWorker((ContinuationHandle) continuation, emailString, this.submitState, errorState, this.emailSource, this.tokenSource, this.clientId, this.accountId, this.deviceId, this.appVersion, this.locale, null);
            AccountRepository.launchSubmit(this.resultState, this.scope, this.errorState, this.redirectUrl, this.locale, emailSubmitWorker);
        }
        return Unit.INSTANCE;
    }
}
