package unnamed

import android.os.Looper

/**
 * The thread checks that ReferenceInvoker's thread-check references name (kinds 1 to 3): whether
 * the caller runs on one of the shared background or blocking executors' threads (named by their
 * thread factories), or anywhere but the main thread.
 */
class ThreadChecks {
    fun isBackgroundThread(): Boolean = Thread.currentThread().name.startsWith("Firebase Background Thread #", false)

    fun isBlockingThread(): Boolean = Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)

    fun isNotMainThread(): Boolean = !Looper.getMainLooper().isCurrentThread
}
