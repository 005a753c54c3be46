package app.spay

import android.util.Log

/** The SPay SDK's error log as its compiled code calls it (message, error, level, tag, default mask). */
object ErrorLog {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun report(message: String?, error: Throwable?, level: Int, tag: String?, mask: Int) {
        Log.e(tag ?: "SPaySDK", message ?: "", error)
    }

    /** The same log under the name SpayCoroutineTask calls it by. */
    @JvmStatic
    fun log(message: String?, error: Throwable?, level: Int, tag: String?, mask: Int) = report(message, error, level, tag, mask)
}
