// Stand-in for the older VK SDK's log-in manager under its short name: the failure a log-in result carries, and the
// token store (kept in memory).
package vd

import android.content.Intent
import com.vk.api.sdk.exceptions.VKAuthException

class VkAuthManager {
    val storage = VkTokenStorage()

    /** The failure in a log-in result: its error text, if any (code 0). */
    fun parseError(intent: Intent?): VKAuthException =
        VKAuthException(intent?.getStringExtra("error_description") ?: intent?.getStringExtra("error"))
}

class VkTokenStorage {
    private val values = HashMap<String, String?>()

    fun put(key: String, value: String?) {
        synchronized(values) { values[key] = value }
    }
}
