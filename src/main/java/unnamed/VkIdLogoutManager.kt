/*
 * Coordinates revoking the current VK ID access token after logout. It records a SHA-256
 * fingerprint of the token in private shared preferences and hands the revoke to WorkManager.
 * revokePendingToken writes the fingerprint, refusing when a different one is already pending,
 * then enqueues unique network-bound work that carries it. clearPendingFingerprint removes the
 * record only when it matches. Both preference updates run under the same instance monitor, so a
 * check-and-write cannot interleave with a clear on the same manager.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import com.vk.id.VKID
import java.security.MessageDigest
import fenbenor.me.presentation.fragments.dialog.vkauth.VkIdLogoutWorker

class VkIdLogoutManager {

    /**
     * Удаляет сохранённый отпечаток токена, если он совпадает с переданным.
     * Возвращает false, если сохранён другой отпечаток.
     */
    @Synchronized
    fun clearPendingFingerprint(
        context: Context,
        fingerprint: String,
    ): Boolean {
        val prefs = context.applicationContext.getSharedPreferences(
            "vkid_logout",
            Context.MODE_PRIVATE,
        )

        // No pending record counts as success and returns true.
        val pending = prefs.getString("pending_token_fingerprint", null) ?: return true
        if (pending != fingerprint) return false

        // commit writes synchronously and its result is returned, so a failed write reports false.
        return prefs.edit()
            .remove("pending_token_fingerprint")
            .commit()
    }

    suspend fun revokePendingToken(context: Context) {
        val fingerprint = VKID.instance.accessToken?.token?.let(::sha256Hex)
        // With no current token, any leftover pending fingerprint is cleared and the logout is
        // reported as successful without enqueuing work.
        if (fingerprint == null) {
            val pendingFingerprint = context.applicationContext
                .getSharedPreferences("vkid_logout", Context.MODE_PRIVATE)
                .getString("pending_token_fingerprint", null)

            if (pendingFingerprint != null &&
                !clearPendingFingerprint(context, pendingFingerprint)
            ) {
                LogHolder.instance.report("Unable to clear pending VK ID revoke")
                return
            }

            AnalyticsTracker.launchEvent(LogoutEvent(LogoutStatus.LOGOUT_SUCCESS, null))
            return
        }


        // Locks this, the same monitor as the synchronized clear method, so reading and writing
        // the pending value happen as one step. Writing the same fingerprint again is allowed, so
        // a repeated call still reaches enqueueRevokeWork.
        val persisted = synchronized(this) {
            val prefs = context.applicationContext.getSharedPreferences(
                "vkid_logout",
                Context.MODE_PRIVATE,
            )

            val pending = prefs.getString("pending_token_fingerprint", null)
            if (pending != null && pending != fingerprint) {
                false
            } else {
                prefs.edit()
                    .putString("pending_token_fingerprint", fingerprint)
                    .commit()
            }
        }

        if (!persisted) {
            LogHolder.instance.report("Unable to persist pending VK ID revoke")
            return
        }
        enqueueRevokeWork(context, fingerprint).await()
    }

    companion object {
        /**
         * Produces lowercase hex with two digits per byte, giving 64 characters for a SHA-256
         * digest.
         */
        fun sha256Hex(value: String): String =
            MessageDigest
                .getInstance("SHA-256")
                .digest(value.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }

        fun enqueueRevokeWork(
            context: Context,
            fingerprint: String,
        ): Operation {
            // KEEP leaves an already queued revoke in place instead of replacing it, and the
            // worker only starts while a network connection is available.
            return WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(
                    "vkid-token-revoke",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<VkIdLogoutWorker>()
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build(),
                        )
                        .setInputData(
                            workDataOf(
                                "token_fingerprint" to fingerprint,
                            ),
                        )
                        .build(),
                )
        }
    }
}
