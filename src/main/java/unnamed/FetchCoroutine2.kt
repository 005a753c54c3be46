/*
 * Runs one email-link or password-reset sign-in step, picked by mode, and reports the outcome
 * through Compose state holders. Every branch calls the auth service with key and extra. On
 * failure it puts errorValue into errorState and returns without touching resultState. On success
 * it does one of three things: sets resultState to a request object carrying key, pushes a status
 * message and calls onSuccess, or pushes a status message and sets resultState.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableStateHolder
import java.util.concurrent.CancellationException

internal suspend fun fetchCoroutine2(
    mode: FetchMode,
    key: String,
    extra: String,
    errorState: MutableStateHolder<Any?>,
    errorValue: String,
    resultState: MutableStateHolder<Any?>,
    onSuccess: () -> Unit
) {
    when (mode) {
        FetchMode.EMAIL_LINK -> {
            try {
                AuthService.signInWithEmailLink(key, extra)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorState.value = errorValue
                return
            }
            resultState.value = EmailLinkRequest(key)
        }
        FetchMode.EMAIL_LINK_COMPLETE -> {
            try {
                AuthService.signInWithEmailLink(key, extra)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorState.value = errorValue
                return
            }
            // In this mode resultState is left unchanged, and the caller learns of success only
            // through onSuccess.
            ServiceRegistry.pushStatusMessage(key)
            onSuccess()
        }
        FetchMode.EMAIL_LINK_PASSWORD -> {
            try {
                AuthService.signInWithEmailLink(key, extra)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorState.value = errorValue
                return
            }
            ServiceRegistry.pushStatusMessage(key)
            resultState.value = RequiredPasswordAfterGoogle(key)
        }
        FetchMode.PASSWORD_RESET -> {
            try {
                ServiceRegistry.signInWithPasswordReset(key, extra)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorState.value = errorValue
                return
            }
            resultState.value = ResetPasswordRequest(key)
        }
        else -> ErrorHandler2.unexpectedValue()
    }
}
