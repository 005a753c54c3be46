/*
 * AppLog warnings, error optional, written to Android's warning log.
 */
package unnamed

import android.util.Log

fun AppLog.warn(tag: String, message: String, error: Throwable? = null) {
    Log.w(tag, message, error)
}
