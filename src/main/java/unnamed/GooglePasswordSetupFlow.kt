/*
 * Asks a signed-in, Google-linked user to set a password when the status request reports that none
 * is set. The flow returns early at each gate: no current user, no Google link, a null status
 * result, a password already set, or the user declining the dialog. Otherwise it shows an auth
 * flow fragment in required-after-Google mode and suspends until an "auth_flow_result" fragment
 * result arrives, then calls finishLaunch after the earlier scheduleLaunch.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.suspendCancellableCoroutine
import fenbenor.me.MainActivity
import kotlin.coroutines.resume

class GooglePasswordSetupFlow(
    val activity: MainActivity,
    val navigator: Router,
) {
    suspend operator fun invoke() {
        val user = AppSession.currentUser() ?: return
        AppLogger.log("GoogleUserPasswordSetupUseCase", "linked with GOOGLE == ${user.isLinked("google")}")
        if (!user.isLinked("google")) {
            return
        }

        // A null result from the retried status request ends the flow without prompting.
        val status = AppHelpers.requestWithRetry(
            RetryConfig(1, 1, null),
            UseCaseFunction(this, 11),
            PasswordStatusRequest(this),
        ) ?: return

        AppLogger.log("GoogleUserPasswordSetupUseCase", "status.isPasswordSet == ${status.isPasswordSet}")
        if (status.isPasswordSet) {
            return
        }

        activity.scheduleLaunch()
        val shouldSetupPassword = CommonUtils.showGooglePasswordDialog(activity)
        if (!shouldSetupPassword) {
            return
        }

        // The result listener is registered before the fragment is queued, so a result posted
        // right after the fragment is shown still resumes this coroutine; its lifecycle owner is
        // activity.
        suspendCancellableCoroutine<Unit> { continuation ->
            activity.supportFragmentManager.setFragmentResultListener(
                "auth_flow_result",
                activity,
            ) { _, _ ->
                continuation.resume(Unit)
            }

            continuation.invokeOnCancellation(UseCaseCallback(this, 14))

            val fragment = AuthFlowFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("auth_flow_mode", AuthFlowMode.RequiredAfterGoogle)
                }
            }
            val hostActivity = navigator.activity
            if (hostActivity != null) {
                val account = AppSession.currentOwner()
                // The dialog is queued only when the onboarding flow's current owner matches this
                // account. If an AuthFlowFragment is already among the dialogs, nothing new is
                // queued, and the wait ends when that fragment posts its result.
                if (hostActivity.onboardingFlow.isCurrentOwner(account, null)) {
                    // Only show the auth flow when none is already on the stack
                    if (navigator.dialogs.filterIsInstance<AuthFlowFragment>().isEmpty()) {
                        navigator.activity?.enqueueAction(OpenDialogAction(hostActivity, account, null, null, fragment, 1))
                    }
                } else {
                    // Clearing the listener and resuming at once keeps the caller from staying
                    // suspended when no dialog will be shown for this account.
                    activity.supportFragmentManager.clearFragmentResultListener("auth_flow_result")
                    continuation.resume(Unit)
                }
            } else {
                // With no host activity there is nowhere to show the dialog, so the wait ends
                // immediately.
                activity.supportFragmentManager.clearFragmentResultListener("auth_flow_result")
                continuation.resume(Unit)
            }
        }
        activity.finishLaunch()
    }
}
