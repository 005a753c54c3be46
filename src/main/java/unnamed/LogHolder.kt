package unnamed

import android.util.Log

/** The app's shared error log, as the Java files reach it (LogHolder.Log2.error). */
object LogHolder {
    /** The log as the Kotlin files reach it (LogHolder.instance.report). */
    @JvmField val instance: LogHolder = this

    /** The error log as the media code reaches it (LogHolder.log.error). */
    @JvmField val log = Log2

    /** Logs a problem that the caller handles itself. */
    fun report(message: String) {
        Log.e("App", message)
    }

    /** Logs that a value the caller required was null; the caller goes on without it. */
    fun requiredError(message: String) {
        Log.e("App", message)
    }

    object Log2 {
        @JvmStatic
        fun error(message: String) {
            Log.e("App", message)
        }

        /** Throws IllegalStateException with the message: a check that failed. */
        @JvmStatic
        fun fail(message: String?): Nothing = throw IllegalStateException(message)

        /** Throws IllegalArgumentException naming the value that the caller cannot handle. */
        @JvmStatic
        fun report(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

        /** The same for a value that is out of its range. */
        @JvmStatic
        fun failFor(value: Any?, message: String): Nothing = report(value, message)
    }
}
