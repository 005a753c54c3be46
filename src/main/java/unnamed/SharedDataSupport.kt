package unnamed

import android.content.SharedPreferences
import android.util.Log

/** Writes [value] under [key], or removes the key when there is no value; applied at once. */
fun SharedPreferences.putStringOrRemove(key: String, value: String?) {
    val editor = edit()
    if (value == null) editor.remove(key) else editor.putString(key, value)
    editor.apply()
}

/** The app's log of errors and warnings under a tag. */
object LogService {
    @JvmStatic
    fun error(tag: String, error: Throwable) {
        Log.e(tag, error.message, error)
    }

    @JvmStatic
    fun warning(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    /** The log as the compiled state machines reach it (LogService.instance.reportIllegalState). */
    @JvmField val instance = this

    /** A coroutine resumed before it was started: the state machine's illegal state. */
    @JvmStatic
    fun reportIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** Reports a state that should not occur; it goes to the log as an error with its stack trace. */
object Diagnostics {
    /** The reporter as the Kotlin files reach it (Diagnostics.instance.report). */
    @JvmField val instance = this

    @JvmStatic
    fun report(message: String) {
        Log.e("Diagnostics", message, IllegalStateException(message))
    }
}

/** Builds a preference key from its parts, in order. */
object KeyFormatter {
    @JvmStatic
    fun format(vararg parts: String): String = parts.joinToString("")
}
