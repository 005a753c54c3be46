package unnamed

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkRequest
import fenbenor.me.presentation.fragments.dialog.authgeneral.SocialAuthMigrationWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout

/*
 * The names SocialAuthMigrator and SocialAuthMigrationWorker give to WorkManager's classes and to
 * the migration's own pieces: its events, the lock its runs share and the worker's companion jobs.
 */

typealias WorkOperation = Operation
typealias WorkScheduler = WorkManager
typealias ExistingPolicy = ExistingWorkPolicy
typealias NetworkKind = NetworkType

/** The work's constraints as SocialAuthMigrator names them: the app's WorkConstraints. */
fun JobConstraints(
    network: NetworkRequestSpec,
    networkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    triggerContentUpdateDelayMillis: Long,
    triggerContentMaxDelayMillis: Long,
    contentUriTriggers: Set<Any?>,
): Constraints = WorkConstraints(
    network, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
    triggerContentUpdateDelayMillis, triggerContentMaxDelayMillis, contentUriTriggers,
)

/** A one-time work request being built; its [spec] holds the constraints until the backoff is set. */
class OneTimeRequestBuilder(workerClass: Class<out ListenableWorker>) {
    class Spec {
        var constraints: Constraints = Constraints.NONE
    }

    private val builder = OneTimeWorkRequest.Builder(workerClass)
    val spec = Spec()

    /** The request with its constraints and an exponential backoff for its retries. */
    fun applyBackoffPolicy(): OneTimeWorkRequest.Builder = builder
        .setConstraints(spec.constraints)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
}

/** The work's input data as it is put together. */
class InputDataBuilder(@Suppress("UNUSED_PARAMETER") mask: Int) {
    private val builder = Data.Builder()

    fun put(key: String, value: Any?): InputDataBuilder = apply { builder.put(key, value) }

    fun build(): Data = builder.build()
}

suspend fun <T> runWithTimeout(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeoutMillis, block)

/** Only one migration runs at a time. */
val migrationMutex = Mutex()

/** Why a migration did not finish. */
enum class MigrationStatus {
    MIGRATION_WRONG_USER,
    MIGRATION_FAILED,
}

enum class MigrationEventKind {
    USER_MIGRATION_SUCCESS,
    USER_MIGRATION_FAILED,
}

/** A migration of a social sign-in's data ended; [status] says why it failed, null when it worked. */
class MigrationEvent(private val kind: MigrationEventKind, status: MigrationStatus?) : AnalyticsBase(false, null, null, null, 127) {
    init {
        if (status != null) {
            params.put(error, status.name.lowercase())
        }
    }

    override fun eventName(): String = kind.name.lowercase()
}

fun launchEvent(event: AnalyticsBase) = AnalyticsTracker.launchEvent(event)

/* The worker's companion jobs are SocialAuthMigrator's. */
private val migrator = SocialAuthMigrator()

fun SocialAuthMigrationWorker.Companion.removePendingRoute(context: Context, authType: String?, sourceId: String, targetId: String): Boolean =
    migrator.removePendingRoute(context, authType, sourceId, targetId)

fun SocialAuthMigrationWorker.Companion.enqueueMigrationWork(context: Context, request: MigrationRequest): Operation =
    migrator.enqueueMigrationWork(context, request)

suspend fun SocialAuthMigrationWorker.Companion.persistAndScheduleMigration(context: Context, method: AuthMethod, auth: String, guestUserId: String) =
    migrator.persistAndScheduleMigration(context, method, auth, guestUserId)
