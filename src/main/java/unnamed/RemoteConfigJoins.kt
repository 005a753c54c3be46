package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/*
 * What RemoteConfigManager calls and lacks: the default remote config, the waiting with a time
 * limit, and the success listener of its fetch.
 */

/** The app's remote config instance. */
fun default(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/** A lazy value read as the decompiled code reads it. */
fun <T> Lazy<T>.getValue(): T = value

/** CoroutineStepTask's variant 7 awaits the task of a RemoteConfigManager. */
typealias PlayStoreTaskWrapper = RemoteConfigManager

fun RemoteConfigManager.task(): Task<*> = getConfigTask()

fun LogService.log(tag: String, message: String, error: Throwable) {
    warning(tag, message, error)
}

object DelayUtils {
    /** Runs [block] (a suspend lambda of a scope) for at most [timeMillis]; null when it timed out. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runWithTimeout(timeMillis: Long, block: Function2<*, *, *>): Any? =
        withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?)
}

/** A callback that MultiCallback's type 8 hands a task's result to. */
interface TaskListener {
    fun invoke(result: Any?)
}

/** Variant 1: after a successful fetch, the fetched values of the manager's config are activated. */
class AppsFlyerWrapper(private val manager: RemoteConfigManager, private val variant: Int) : TaskListener {
    override fun invoke(result: Any?) {
        manager.configHolder.value.activate()
    }
}
