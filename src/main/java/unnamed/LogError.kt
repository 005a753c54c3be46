/*
 * Writes an error line, with the given throwable's stack trace, to Android's log under the tag.
 */
package unnamed

import android.util.Log

fun logError(tag: String, message: String, error: Throwable?) {
    Log.e(tag, message, error)
}
