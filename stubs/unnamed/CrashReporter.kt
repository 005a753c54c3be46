/*
 * Stand-in for Firebase Crashlytics as App sets it up (the registry serves no Crashlytics): custom
 * keys and the user id are kept in memory and written to the log, on the reporter's own worker
 * thread for the tasks that are queued there. No report is ever sent.
 */
package unnamed

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class CrashReporter private constructor() {
    val core = CrashCore()

    companion object {
        private val shared by lazy { CrashReporter() }

        @JvmStatic
        fun getInstance(): CrashReporter = shared
    }
}

/** The reporter's keys and user id, and the worker that queued changes run on. */
class CrashCore {
    val keys: MutableMap<String, String> = ConcurrentHashMap()

    @Volatile
    var userId: String? = null

    val workers = Workers(TaskQueue())

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
        Log.d("CrashReporter", "$key = $value")
    }

    class Workers(val executor: Any)
}

/** Runs the reporter's tasks one after another on one background thread. */
class TaskQueue {
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "crash-reporter").apply { isDaemon = true }
    }

    fun submit(task: Runnable) = executor.submit(task)
}

/** A change to the reporter made on its worker: kind 2 sets the user id to [value]. */
class CoreTask(private val kind: Int, private val core: CrashCore, private val value: String?) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                core.userId = value
                Log.d("CrashReporter", "user id = $value")
            }
        }
    }
}
