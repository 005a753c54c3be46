package unnamed

import android.util.Log
import fenbenor.me.App
import fenbenor.me.services.ServiceFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

/**
 * The jobs that App launches in the process's lifecycle scope and in the local push manager's
 * scope; each follows the signed-in user (ServiceFlows).
 * - 2: the crash reporter's "userId" key is the signed-in user's id;
 * - 26: a change of user drops the local pushes scheduled for the user before.
 */
class AppBackgroundJob private constructor(private val target: Any?, private val variant: Int) : ScopeJob() {
    constructor(manager: LocalPushManager, continuation: Any?, variant: Int) : this(manager as Any, variant)

    constructor(variant: Int, continuation: Any?) : this(null, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            26 -> {
                val scheduler = (target as LocalPushManager).scheduler.value
                ServiceFlows.observe().drop(1).collect {
                    scheduler.scheduledEvents().keys.forEach { requestCode -> scheduler.cancel(requestCode) }
                }
            }
            else -> ServiceFlows.observe().collect { userId ->
                CrashReporter.getInstance().core.setCustomKey("userId", userId ?: "")
            }
        }
    }
}

/**
 * Release builds only: the developer settings (server, app key, config, HTTP log level) that the
 * dev settings screen stores are dropped, so the next start uses the defaults.
 */
class AppReleaseJob(private val app: App, continuation: Any?, private val variant: Int) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        app.sharedData.prefs.edit()
            .remove("apiUrl").remove("appKey").remove("configName").remove("logHttpLevel")
            .apply()
    }
}

/** Sets up the second analytics service with its key; AnalyticsSender sends to it from then on. */
class AnalyticsSetupJob(private val app: App, private val apiKey: String, continuation: Any?) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        SecondaryAnalytics.tracker = SecondaryAnalytics.Tracker(app, apiKey)
        Log.d("AnalyticsSetup", "second analytics service set up")
    }
}
