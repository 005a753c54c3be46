package unnamed

import android.util.Log

/** The app's log: each call goes to Android's log under the caller's tag. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** The message's parts, as the decompiled callers pass them, joined by spaces. */
    @JvmStatic
    fun log(tag: String, parts: Array<Any>) {
        Log.d(tag, parts.joinToString(" "))
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    /** The message's parts, as the decompiled callers pass them, joined by spaces. */
    @JvmStatic
    fun info(tag: String, parts: Array<Any>) {
        Log.i(tag, parts.joinToString(" "))
    }

    @JvmStatic @JvmOverloads
    fun warn(tag: String, message: String, error: Throwable? = null) {
        Log.w(tag, message, error)
    }

    fun warn(tag: String, error: Throwable) {
        Log.w(tag, error.message, error)
    }

    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }

    fun error(tag: String, error: Throwable) {
        Log.e(tag, error.message, error)
    }

    /** A caught failure, logged as an error under the caller's tag (the migrations' and config loads' name). */
    fun logException(tag: String, error: Throwable) = error(tag, error)

    @JvmStatic @JvmOverloads
    fun logError(tag: String, message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }

    /** A caught failure, logged as an error with its own message. */
    @JvmStatic
    fun logError(tag: String, error: Throwable) = error(tag, error)
}
