package unnamed

import android.util.Log
import java.util.Locale

/** The log of the app-update client, under the "PlayCore" log tag, each line led by [tag]. */
class PlayCoreLogger(val tag: String) {
    fun info(format: String, vararg args: Any?) {
        // 4 is Log.INFO.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", format(tag, format, args))
        }
    }

    companion object {
        /** "tag : message", the message formatted with [args]; a bad format keeps its raw text. */
        @JvmStatic
        fun format(tag: String, format: String, args: Array<out Any?>): String {
            val message = try {
                String.format(Locale.US, format, *args)
            } catch (e: IllegalArgumentException) {
                format + " " + args.joinToString(", ")
            }
            return "$tag : $message"
        }
    }
}
