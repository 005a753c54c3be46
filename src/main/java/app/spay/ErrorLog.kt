package app.spay

import android.util.Log

/** The SPay SDK's error log as its compiled code calls it (message, error, level, tag, default mask). */
object ErrorLog {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun report(message: String?, error: Throwable?, level: Int, tag: String?, mask: Int) {
        Log.e(tag ?: "SPaySDK", message ?: "", error)
    }
}
