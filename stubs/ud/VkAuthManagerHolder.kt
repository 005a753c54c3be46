// Stand-in for the older VK SDK's entry object under its short name: the SDK is never set up here, so it has no app
// id (0), no session is ready, and nobody is signed in.
package ud

import android.content.Context
import unnamed.AppUtils
import vd.VkAuthManager

object VkAuthManagerHolder {
    val authManager = VkAuthManager()

    val config: VkConfig get() = VkConfig(AppUtils.appContext, 0)

    fun session(): VkSession = VkSession(config)

    /** The app id the app declares for VK: none here. */
    @Suppress("UNUSED_PARAMETER")
    fun getAppId(context: Context): Int = 0

    fun isReady(): Boolean = false

    fun refresh() {}
}

class VkConfig(val context: Context, val appId: Int)

class VkSession(val config: VkConfig) {
    var accessToken: String? = null
        private set
    var secret: String? = null
        private set

    fun store(accessToken: String, secret: String?) {
        this.accessToken = accessToken
        this.secret = secret
    }
}
