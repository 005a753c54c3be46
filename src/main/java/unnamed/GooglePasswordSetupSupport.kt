package unnamed

import android.app.AlertDialog
import android.content.Context
import fenbenor.me.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

/*
 * What the Google password setup (GooglePasswordSetupFlow) runs: its request of the password status, retried.
 */

/** Which sign-in the auth flow runs: sign in or register, register, or the password that a Google sign-in still needs. */
enum class AuthFlowMode { LoginOrRegister, Register, RequiredAfterGoogle }

/** How a request is retried: [attempts] tries in all, [delaySeconds] apart; [retryOn] picks the failures that are retried (null: all). */
class RetryConfig(val attempts: Int, val delaySeconds: Int, val retryOn: ((Throwable) -> Boolean)?)

/**
 * [request]'s result, tried as [config] says; each failure goes to [onFailure], and null comes back when no try
 * succeeded. Cancellation is not caught.
 */
suspend fun <T> AppHelpers.Companion.requestWithRetry(
    config: RetryConfig, onFailure: (Throwable) -> Unit, request: suspend () -> T
): T? {
    for (attempt in 1..config.attempts) {
        try {
            return request()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            onFailure(failure)
            if (config.retryOn?.invoke(failure) == false) return null
            if (attempt < config.attempts) delay(config.delaySeconds * 1000L)
        }
    }
    return null
}

/** The setup's password status request: the cloud's answer for the signed-in user. */
class PasswordStatusRequest(private val flow: GooglePasswordSetupFlow) : suspend () -> PasswordStatusResult {
    override suspend fun invoke(): PasswordStatusResult = ParseCloudApi.getPasswordStatus()
}

/** A failure of the setup's request (variant 11), logged under the use case's name. */
@Suppress("UNUSED_PARAMETER")
class UseCaseFunction(private val flow: GooglePasswordSetupFlow, variant: Int) : (Throwable) -> Unit {
    override fun invoke(failure: Throwable) {
        AppLogger.error("GoogleUserPasswordSetupUseCase", "password status request failed", failure)
    }
}

/** The setup's wait for the auth flow was cancelled (variant 14): its result listener is removed. */
@Suppress("UNUSED_PARAMETER")
class UseCaseCallback(private val flow: GooglePasswordSetupFlow, variant: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        flow.activity.supportFragmentManager.clearFragmentResultListener("auth_flow_result")
    }
}

/**
 * Asks the user who signed in with Google whether to create a password now: true when they accept, false when they
 * decline or dismiss the dialog. The dialog closes when the caller is cancelled.
 */
suspend fun CommonUtils.showGooglePasswordDialog(context: Context): Boolean = suspendCancellableCoroutine { continuation ->
    val answer = { accepted: Boolean -> if (continuation.isActive) continuation.resume(accepted) }
    val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.auth_flow_google_password_screen_title)
        .setMessage(R.string.auth_flow_create_password_title)
        .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
        .setOnCancelListener { answer(false) }
        .show()
    continuation.invokeOnCancellation { dialog.dismiss() }
}
