/*
 * Runs a background job that invokes the cloud migration for a source user on behalf of the
 * signed-in target user, then removes the stored pending route between them. doWork holds the
 * shared migration lock and runs migrate on the IO dispatcher. Missing ids fail the work
 * permanently. A wrong user, a route that was not removed or any thrown exception leads to a
 * retry. Each outcome after the id checks goes through reportMigrationResult.
 */
package fenbenor.me.presentation.fragments.dialog.authgeneral

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.MigrationEvent
import unnamed.MigrationEventKind
import unnamed.MigrationStatus
import unnamed.ParseCloudApi
import unnamed.launchEvent
import unnamed.migrationMutex
import unnamed.removePendingRoute

class SocialAuthMigrationWorker(
	context: Context,
	workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

	// Migrations are serialized through a shared lock.
	override suspend fun doWork(): Result = migrationMutex.withLock {
		withContext(Dispatchers.IO) {
			migrate()
		}
	}

	suspend fun migrate(): Result {
		// Both ids are required; without either one the job fails outright, and WorkManager will
		// not run it again.
		val sourceUserId = inputData.getString("source_user_id") ?: return Result.failure()
		val targetUserId = inputData.getString("target_user_id") ?: return Result.failure()
		val authType = inputData.getString("auth_type")

		val user: ParseUser? = ParseUser.getCurrentUser()
		// A null current user also fails this check, so a signed-out app retries later instead of
		// migrating into another account.
		if (user?.objectId != targetUserId) {
			reportMigrationResult(
				authType,
				status = MigrationStatus.MIGRATION_WRONG_USER
			)
			return Result.retry()
		}

		return try {
			ParseCloudApi.migrateUser(sourceUserId)
			// Success is reported only once the pending route is actually removed; a false result
			// leaves the route in place, so the work is retried.
			if (Companion.removePendingRoute(
					context = applicationContext,
					authType,
					sourceId = sourceUserId,
					targetId = targetUserId
				)
			) {
				reportMigrationResult(authType, status = null)
				Result.success()
			} else {
				reportMigrationResult(
					authType,
					status = MigrationStatus.MIGRATION_FAILED
				)
				Result.retry()
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			reportMigrationResult(
				authType,
				status = MigrationStatus.MIGRATION_FAILED
			)
			Result.retry()
		}
	}

	companion object {
		// Only VK logins report migration events; a null status means success.
		private fun reportMigrationResult(authType: String?, status: MigrationStatus?) {
			if (authType == "vkontakte") {
				launchEvent(
					MigrationEvent(
						if (status == null) MigrationEventKind.USER_MIGRATION_SUCCESS else MigrationEventKind.USER_MIGRATION_FAILED,
						status
					)
				)
			}
		}
	}


}
