/*
 * Writes debug and error messages to Android's log, every one under the same fixed tag.
 */
package logging

import android.util.Log

/** The app's untagged log. */
object Logger2 {
    private const val TAG = "fenbenor"

    /**
     * JvmStatic lets Java callers write Logger2.debug directly, without going through INSTANCE.
     */
    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
