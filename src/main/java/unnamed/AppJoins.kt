package unnamed

import android.content.Context

/*
 * The names App gives to classes that the tree holds under other names. This file compiles once
 * the classes it names do (see build/left-out.txt).
 */

/** Firebase remote config with its cached fallback (it logs as RemoteConfigManagerImpl). */
typealias RemoteConfigManagerImpl = RemoteConfigManager

typealias StoriesReadDataMigration = StoriesReadMigration

/** The analytics sender: enabled, init(app), its scope. */
typealias AnalyticsManager = AnalyticsSender

/** App's start-up job: variant 0 on the main dispatcher, variant 1 in the background. */
typealias AppLaunchJob = BackgroundTask

/** The AppMetrica activation that App starts with the tracker key. */
typealias TrackerSetupJob = AppMetricaInitCoroutine

typealias MigrationRoute = MigrationRequest

/** Queues the social sign-in migrations that were left pending when the app last ran. */
object SocialAuthMigrations {
    @JvmStatic
    fun enqueue(context: Context, route: MigrationRoute) {
        SocialAuthMigrator().enqueueMigrationWork(context, route)
    }
}

/** Finishes a VK ID logout that was interrupted: queues the revoke of the stored token again. */
object PendingLogout {
    @JvmStatic
    fun complete(context: Context, fingerprint: String) {
        VkIdLogoutManager.enqueueRevokeWork(context, fingerprint)
    }
}
