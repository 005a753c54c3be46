package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.cancellation.CancellationException

/*
 * What AnalyticsSender sends through: the runner that keeps one failing analytics service from
 * breaking its caller, its lock, and the user properties as Firebase names them.
 */

/** Runs each call into an analytics service; a failure is logged and reported as false. */
class SafeRunner(private val logger: SafeRunnerLogger) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun execute(service: String, block: () -> Unit): Boolean =
        try {
            block()
            true
        } catch (e: Exception) {
            logger.log(service, e)
            false
        }

    /** True only when the call returns true. */
    suspend fun executeSuspending(block: suspend () -> Boolean?): Boolean =
        try {
            block() == true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.log("SecondaryAnalytics", e)
            false
        }
}

class SafeRunnerLogger(val id: Int, val arity: Int) {
    fun log(service: String, error: Throwable) {
        Log.e("AnalyticsSender", "$service call failed", error)
    }
}

class AsyncLock : Mutex by Mutex()

/** The user whose properties are sent; it logs each property that a service refused. */
class UserInfo(val userId: String?) {
    fun reportProperties(properties: Map<String, String>, results: Map<String, Boolean>) {
        for ((key, sent) in results) {
            if (!sent) Log.w("AnalyticsSender", "user property $key=${properties[key]} not sent for $userId")
        }
    }
}

/**
 * Firebase's user property names: spaces become underscores and names are cut to 24 characters;
 * for example "first story" becomes "first_story".
 */
fun Map<String, String>.toFirebaseNames(): Map<String, String> =
    mapKeys { (key, _) -> key.replace(' ', '_').take(24) }
