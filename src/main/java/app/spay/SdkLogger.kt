package app.spay

import android.util.Log

/**
 * The SDK's logger. log logs message at an android.util.Log priority (3 is
 * DEBUG); mask marks the arguments the caller left to their defaults (2: no throwable, 8: the
 * default tag), as the compiled calls pass them.
 */
object SdkLogger {
    private const val DEFAULT_TAG = "SPaySdk"

    @JvmStatic
    fun log(message: String, throwable: Throwable?, priority: Int, tag: String?, mask: Int) {
        val logTag = if (mask and 8 != 0 || tag == null) DEFAULT_TAG else tag
        val cause = if (mask and 2 != 0) null else throwable
        Log.println(priority, logTag, if (cause == null) message else message + "\n" + Log.getStackTraceString(cause))
    }
}
