/*
 * Syncs a user's progress in the background: it reads story messages from the input data, fetches
 * the server history with a fetched token, and hands both to AccountSession.saveProgress. After
 * each step it checks that the session is unchanged, and a lost session or a failed save goes
 * through retryOrStop.
 */
package fenbenor.me.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import org.json.JSONArray
import fenbenor.me.services.AccountSession
import unnamed.Logger2
import unnamed.ProgressHistoryApi
import unnamed.SwitchDispatchFunction
import fenbenor.me.core.NetworkError

class UserProgressBackground(val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        // Without a usable userId there is nothing to sync, so the job succeeds instead of
        // retrying.
        val userId = inputData.getString("userId")?.takeIf(String::isNotBlank)
            ?: return ListenableWorker.Result.success()
        val session = AccountSession.currentSession() ?: return ListenableWorker.Result.retry()
        // A different user is signed in, so this job ends rather than retrying.
        if (session.userId != userId) return ListenableWorker.Result.success()
        return try {
            val storyMessages = JSONArray(inputData.getString("lastStoryMsgs").orEmpty()).toMapList()
            AccountSession.syncUser(userId)
            // Compares against the session read at the start, so a sign-out or account switch
            // during syncUser stops the job before a token is fetched.
            if (AccountSession.currentSession() != session) return retryOrStop(userId)
            val token = AccountSession.fetchToken()
            if (AccountSession.currentSession() != session) return retryOrStop(userId)
            val serverHistory = ProgressHistoryApi.fetchHistory(token)
            if (AccountSession.currentSession() != session) return retryOrStop(userId)
            // This runs only after the session check, so a null history retries without asking who
            // is signed in.
            if (serverHistory == null) return ListenableWorker.Result.retry()
            // History that is not a list becomes an empty list, and only the map elements of a
            // list reach SwitchDispatchFunction.
            val isSaved = AccountSession.saveProgress(
                session,
                SwitchDispatchFunction(this, storyMessages, serverHistory.toMapList(), 27)
            )
            if (isSaved) ListenableWorker.Result.success() else retryOrStop(userId)
        } catch (error: CancellationException) {
            // Rethrows only when the worker itself has been cancelled.
            currentCoroutineContext().ensureActive()
            retryOrStop(userId)
        } catch (error: NetworkError) {
            ListenableWorker.Result.retry()
        } catch (error: Exception) {
            Logger2.error("UserProgressBackground", "Progress worker failed", error)
            // Other exceptions are logged and fail the work, which WorkManager does not retry.
            ListenableWorker.Result.failure()
        }
    }

    // Retries unless another user has signed in in the meantime.
    private fun retryOrStop(userId: String): ListenableWorker.Result {
        return if (AccountSession.currentSession()?.userId in setOf(userId, null)) {
            ListenableWorker.Result.retry()
        } else {
            ListenableWorker.Result.success()
        }
    }

    private fun Any.toMapList(): List<Map<*, *>> =
        (this as? List<*>)?.filterIsInstance<Map<*, *>>() ?: emptyList()

    // A JSON array is no List: its objects are read as maps, and other elements are dropped.
    private fun JSONArray.toMapList(): List<Map<*, *>> =
        List(length()) { optJSONObject(it) }.filterNotNull().map { o -> o.keys().asSequence().associateWith { o.opt(it) } }
}
