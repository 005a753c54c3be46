package unnamed

import android.content.Context
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

/**
 * Reads Firebase Remote Config values, waiting a limited time for a config request first.
 *
 * @param context Application context
 */
class RemoteConfigManager(
    sharedDataStore: SharedDataStore,
    val context: Context?
) {
    /**
     * Lazily initialized Firebase Remote Config holder.
     */
    val configHolder = LazyFactory.create { default() }

    /**
     * Task from the last config request, reused while it is still running.
     */
    var cachedTask: Task<*>? = null

    @Volatile
    var lastKey: String? = null

    /**
     * Synchronized so that concurrent callers cannot start two fetches at once.
     */
    @Synchronized
    fun getConfigTask(): Task<*> {
        // A running task is shared. A completed task triggers a fresh fetch, and its result
        // replaces cachedTask.
        return cachedTask?.takeIf { !it.isComplete } ?: run {
            configHolder.getValue().fetch().also {
                cachedTask = it
                it.addOnSuccessListener(MultiCallback(AppsFlyerWrapper(this@RemoteConfigManager, 1), 8))
            }
        }
    }

    /**
     * Returns the config value stored under [key].
     *
     * Waits up to six seconds for the config before reading; if that fails, the cached
     * configuration is used.
     *
     * @param key the name of the config field
     * @return the config value, or null if the config could not be initialized
     */
    suspend fun fetchValue(key: String): Any? {
        // If initialization fails, the caller gets null rather than an exception.
        val configHolder = try {
            this.configHolder.getValue()
        } catch (e: Exception) {
            LogService.log("RemoteConfigManagerImpl", "Firebase config initialization failed", e)
            return null
        }

        try {
            // Waits at most 6000 ms. A timeout or a fetch error falls through to reading the
            // values already held.
            DelayUtils.runWithTimeout(6000L, CoroutineStepTask(this, null, 7))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogService.log("RemoteConfigManagerImpl", "Using cached Firebase configuration for $key", e)
        }
        return configHolder.getConfigValue(key)
    }
}
