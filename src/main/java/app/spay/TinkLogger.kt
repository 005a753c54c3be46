package app.spay

import android.util.Log

/** The SPay SDK's logger: writes a message at the given android.util.Log level under the tag. */
object TinkLogger {
    fun log(level: Int, message: String, tag: String, throwable: Throwable?) {
        Log.println(level, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
