/*
 * The whole read, compare and write runs while holding the use case's mutex, so concurrent calls
 * cannot interleave their updates of the current installation.
 */
package unnamed

import com.parse.ParseInstallation

/**
 * Writes the system notification setting into the installation's "pushEnabled" flag when the two differ.
 */
suspend fun InstallationSyncUseCase.pushSync() {
    mutex.lock()
    try {
        val installation = ParseInstallation.getCurrentInstallation()
        val notificationsEnabled = NotificationSettings(context).notificationManager.areNotificationsEnabled()
        // A missing key gives null, which never equals the Boolean setting, so the first sync
        // always writes.
        val currentPushEnabled: Boolean? =
            if (installation.has("pushEnabled")) installation.getBoolean("pushEnabled") else null

        if (currentPushEnabled != notificationsEnabled) {
            // A push token is fetched only when notifications are enabled; otherwise null is
            // passed on.
            val deviceToken = if (notificationsEnabled) fetchPushToken() else null
            applyPushSettings(installation, notificationsEnabled, deviceToken)
            saveInstallation(installation, "pushEnabled")
        }
    } finally {
        mutex.unlock(null)
    }
}
