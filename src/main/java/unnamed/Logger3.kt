package unnamed

import android.util.Log

/** The app's log under a tag: messages and exceptions go to Android's log. */
object Logger3 {
    /** Logs any value, an intent for example, as its text. */
    @JvmStatic
    fun log(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, error: Throwable) {
        Log.w(tag, error)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
