/*
 * Fetches the gaid on a background dispatcher, then, holding the mutex, updates and saves the
 * current Parse installation; the finally block releases the lock even when saving fails.
 */
package unnamed

import com.parse.ParseInstallation

suspend fun InstallationSyncUseCase.syncInstallation() {
    val gaid: String? = CoroutineHelpers.runOn(AppDispatchers.background) { getGaid() }
    val lock = mutex
    lock.lock()
    try {
        val installation = ParseInstallation.getCurrentInstallation()
        // (1 or 2) shl 3 stores 8 when config is disabled and 16 when enabled.
        installation.put("sync", (if (!config.enabled) 1 else 2) shl 3)
        if (gaid != null && installation.getString("gaid") != gaid) {
            installation.put("gaid", gaid)
        }
        val enabled = NotificationHelper(context).manager.areNotificationsEnabled()
        val attribute: String? = loadAttribute()
        InstallationSyncUseCase.applyState(installation, enabled, attribute)
        save(installation, "launch")
    } finally {
        lock.unlock(null)
    }
}
