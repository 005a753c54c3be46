/*
 * Runs a deferred VK ID sign-out as background work. It goes ahead only while the fingerprint in
 * its input still equals the pending one in the vkid_logout preferences and the shared
 * ActiveRequestGuard is free. It then asks VK ID to log out within 45 seconds and clears the
 * pending fingerprint through the shared VkIdLogoutManager. Each failure is tracked and returns
 * retry, so the work runs again.
 */
package fenbenor.me.presentation.fragments.dialog.vkauth

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.vk.id.VKID
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import unnamed.ActiveRequestGuard
import unnamed.AnalyticsTracker
import unnamed.GuardToken
import unnamed.LogoutErrorType
import unnamed.LogoutEvent
import unnamed.LogoutStatus
import unnamed.VkIdLogoutManager

class VkIdLogoutWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // Without a fingerprint there is nothing to sign out, so the work ends as success rather
        // than retrying.
        val fingerprint = inputData.getString("token_fingerprint") ?: return Result.success()
        val context = applicationContext
        val pending = context.applicationContext
            .getSharedPreferences("vkid_logout", Context.MODE_PRIVATE)
            .getString("pending_token_fingerprint", null)
        // A cleared or different pending fingerprint means this request is stale, and success
        // stops further runs.
        if (pending != fingerprint) return Result.success()
        val guard = GuardToken(28)
        // Another request holds the guard, so the work is rescheduled instead of running alongside
        // it.
        if (!ActiveRequestGuard.current.compareAndSet(null, guard)) return Result.retry()
        // Set once the logout callback owns the guard and releases it itself.
        var cancelled = false
        // The timeout catch must stay before the CancellationException catch:
        // TimeoutCancellationException is a subclass of it and would otherwise be rethrown.
        return try {
            // No current token counts as already signed out, so only the pending fingerprint is
            // cleared.
            val token = VKID.instance.accessToken?.token ?: return logoutWithFingerprint(fingerprint)
            // A current token whose sha256Hex value differs belongs to another session and is not
            // logged out.
            if (VkIdLogoutManager.sha256Hex(token) != fingerprint) return createFailureResult()
            val result = withTimeout(45_000) {
                suspendCancellableCoroutine<VKIDLogoutFail?> { continuation ->
                    cancelled = true
                    VKID.instance.logout(object : VKIDLogoutCallback {
                        override fun onSuccess() {
                            ActiveRequestGuard.release(guard)
                            continuation.resume(null)
                        }

                        override fun onFail(fail: VKIDLogoutFail) {
                            ActiveRequestGuard.release(guard)
                            continuation.resume(fail)
                        }
                    })
                }
            }
            // NotAuthenticated is treated like success, since the session is already gone.
            if (result != null && result !is VKIDLogoutFail.NotAuthenticated) createFailureResult() else logoutWithFingerprint(fingerprint)
        } catch (e: TimeoutCancellationException) { createFailureResult() } catch (cancellation: CancellationException) { throw cancellation } catch (e: Exception) { createFailureResult() } finally { if (!cancelled) ActiveRequestGuard.release(guard) }
    }
    /**
     * Success is reported only when the manager reports that it cleared this fingerprint.
     */
    private fun logoutWithFingerprint(fingerprint: String): Result {
        val context = applicationContext
        return if (manager.clearPendingFingerprint(context, fingerprint)) { AnalyticsTracker.launchEvent(LogoutEvent(LogoutStatus.LOGOUT_SUCCESS, null)); Result.success() } else createFailureResult()
    }
    private fun createFailureResult(): Result { AnalyticsTracker.launchEvent(LogoutEvent(LogoutStatus.LOGOUT_FAILED, LogoutErrorType.LOGOUT_FAILED)); return Result.retry() }
    companion object {
        val manager = VkIdLogoutManager()
    }
}
