// Stand-in for the VK ID sign-in SDK (no network): nobody is ever signed in, so there is no access token and logout answers NotAuthenticated.
package com.vk.id

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail

class VKID private constructor(context: Context) {
    val accessToken: AccessToken? get() = null

    @Suppress("UNUSED_PARAMETER")
    fun logout(callback: VKIDLogoutCallback, lifecycleOwner: LifecycleOwner? = null) {
        callback.onFail(VKIDLogoutFail.NotAuthenticated("Not authenticated"))
    }

    /** Nobody can sign in through the stand-in: the attempt fails as a failed API call. */
    @Suppress("UNUSED_PARAMETER")
    fun authorize(lifecycleOwner: LifecycleOwner, callback: VKIDAuthCallback) {
        callback.onFail(VKIDAuthFail.FailedApiCall("VK ID is not available"))
    }

    companion object {
        private var current: VKID? = null

        val instance: VKID
            get() = checkNotNull(current) { "VKID.init has not been called" }

        fun init(context: Context) {
            current = VKID(context.applicationContext ?: context)
        }

        @Suppress("UNUSED_PARAMETER")
        fun setLogsEnabled(enabled: Boolean) {
        }

        // The SDK's internal lazies (its services, built from its dependencies), which the merged
        // dispatchers name; the stand-in builds none of them.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun c(deps: com.vk.id.internal.di.VKIDDeps): Any? = null

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun d(vkid: VKID): Any? = null

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun e(deps: com.vk.id.internal.di.VKIDDeps, vkid: VKID): Any? = null
    }
}

/** A VK ID access token; the stand-in never issues one. */
class AccessToken(val token: String, val userID: Long)
