// Stand-in for the second analytics service's client (an outside service with no served package): a
// tracker set up with the service's key; the events it gets go to the log only.
package unnamed

import android.content.Context
import android.util.Log

object SecondaryAnalytics {
    @Volatile
    var tracker: Tracker? = null

    class Tracker(context: Context, private val apiKey: String) {
        fun logEvent(name: String, attributes: Map<String, Any?>): Boolean {
            Log.d("SecondaryAnalytics", "$name $attributes")
            return true
        }
    }
}
