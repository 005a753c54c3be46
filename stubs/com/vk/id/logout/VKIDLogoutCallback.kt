// Stand-in for the VK ID sign-in SDK (no network): told how a logout ended.
package com.vk.id.logout

interface VKIDLogoutCallback {
    fun onSuccess()

    fun onFail(fail: VKIDLogoutFail)
}

/** Why a logout failed. */
sealed class VKIDLogoutFail(val description: String) {
    class NotAuthenticated(description: String) : VKIDLogoutFail(description)
}
