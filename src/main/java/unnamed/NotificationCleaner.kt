package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Clears the app's shown notifications once the user is in the app: all of them, or only those
 * posted under [tag] (with the default id 0).
 */
object NotificationCleaner {
    @JvmStatic
    fun clear(context: Context, tag: String?) {
        val manager = NotificationManagerCompat.from(context)
        if (tag == null) {
            manager.cancelAll()
        } else {
            manager.cancel(tag, 0)
        }
    }
}
