/*
 * Handles pending social-auth migrations. It records each pending route in private shared
 * preferences and schedules a unique one-time SocialAuthMigrationWorker request for it. The route
 * is saved before scheduling, so a failed enqueue still leaves it pending, and removePendingRoute
 * deletes it later. The two preference-writing methods are synchronized on the instance, so their
 * read-copy-write steps do not interleave within one migrator.
 */
package unnamed

import android.content.Context
import fenbenor.me.presentation.fragments.dialog.authgeneral.SocialAuthMigrationWorker
import java.security.MessageDigest

class SocialAuthMigrator {

    fun enqueueMigrationWork(context: Context, request: MigrationRequest): WorkOperation {
        val appContext = context.applicationContext
        val workManager = WorkScheduler.getInstance(appContext)
        val authType = request.authType
        val sourceUserId = request.sourceUserId
        val targetUserId = request.targetUserId
        // The name depends only on auth type, source and target. The first 8 digest bytes become
        // 16 hex characters, each byte as two digits, so -1 formats as "ff" and 10 as "0a".
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$sourceUserId:$targetUserId".toByteArray(Charsets.UTF_8))
        val suffix = digest.take(8).joinToString(separator = "") { b -> "%02x".format(b) }
        val uniqueWorkName = "social-auth-migration-$authType-$suffix"
        val builder = OneTimeRequestBuilder(SocialAuthMigrationWorker::class.java)
        // Only requirement: a connected network
        builder.spec.constraints = JobConstraints(
            NetworkRequestSpec(null),
            NetworkKind.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Any?>().toSet(),
        )
        val backoffBuilder = builder.applyBackoffPolicy()
        // The input keys carry the same three values that identify the route.
        val pairs = arrayOf(
            "source_user_id" to sourceUserId,
            "target_user_id" to targetUserId,
            "auth_type" to request.authType,
        )
        val inputBuilder = InputDataBuilder(0)
        for (pair in pairs) {
            inputBuilder.put(pair.first, pair.second)
        }
        val workRequest = backoffBuilder.setInputData(inputBuilder.build()).build()

        // Repeating a request with the same route reuses the same name, which is passed with the
        // KEEP policy.
        return workManager.enqueueUniqueWork(uniqueWorkName, ExistingPolicy.KEEP, workRequest)
    }

    suspend fun persistAndScheduleMigration(context: Context, userId: AuthMethod, auth: String, guestUserId: String) {
        // When the auth id equals the guest id there is nothing to migrate, so nothing is saved or
        // scheduled.
        if (auth == guestUserId) return

        val request = MigrationRequest(
            userId.key,
            auth,
            guestUserId,
        )

        // A failed save throws IllegalStateException before any work is enqueued.
        if (!persistPendingRoute(context, request)) {
            error("Unable to persist social auth migration")
        }

        try {
            // The enqueue is bounded by WORK_ENQUEUE_TIMEOUT_MS, which is 10000 ms.
            runWithTimeout(WORK_ENQUEUE_TIMEOUT_MS) {
                enqueueMigrationWork(context, request)
                Unit
            }
        } catch (e: Exception) {
            // Scheduling failures are tolerated; the route stays pending
        }
    }

    @Synchronized
    private fun persistPendingRoute(context: Context, request: MigrationRequest): Boolean {
        val appContext = context.applicationContext
        val sharedPreferences = appContext.getSharedPreferences(
            "social_auth_migrations",
            android.content.Context.MODE_PRIVATE
        )
        val current = sharedPreferences.getStringSet(KEY_PENDING_ROUTES, emptySet<String>())
            ?: emptySet<String>()
        // A copy is edited because the set returned by getStringSet must not be modified. A null
        // result is treated as empty.
        val updated = current.toMutableSet()
        // Each route is stored as auth type, source and target joined by tabs, for example
        // "google\tA\tB". Because this is a set, saving the same route twice keeps only one entry.
        updated +=
            listOf(
                request.authType,
                request.sourceUserId,
                request.targetUserId,
            ).joinToString(separator = "\t")
        // commit writes synchronously and returns whether it succeeded. A false result makes
        // persistAndScheduleMigration throw.
        return sharedPreferences.edit()
            .putStringSet(KEY_PENDING_ROUTES, updated)
            .commit()
    }

    @Synchronized
    fun removePendingRoute(context: Context, sourceAuthUserId: String?, sourceGuestUserId: String, targetUserId: String): Boolean {
        // A null source auth id returns true without touching storage.
        if (sourceAuthUserId == null) return true
        val sharedPreferences = context.applicationContext.getSharedPreferences(
            "social_auth_migrations",
            android.content.Context.MODE_PRIVATE
        )
        val current = sharedPreferences.getStringSet(KEY_PENDING_ROUTES, emptySet<String>())
            ?: emptySet<String>()
        val updated = current.toMutableSet()
        // The key must match the tab-joined string written by persistPendingRoute exactly. When it
        // is absent, the method returns true without writing.
        if (!updated.remove(
                listOf(
                    sourceAuthUserId,
                    sourceGuestUserId,
                    targetUserId,
                ).joinToString(separator = "\t")
            )
        ) return true
        return sharedPreferences.edit()
            .putStringSet(KEY_PENDING_ROUTES, updated)
            .commit()
    }

    companion object {
        private const val KEY_PENDING_ROUTES = "pending_routes"
        private const val WORK_ENQUEUE_TIMEOUT_MS = 10000L
    }
}
