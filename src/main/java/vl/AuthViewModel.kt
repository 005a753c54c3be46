// The older VK log-in's (vkbanners.VkontakteAuthActivity) state under its short name: the VK token it got, whose access
// token and user id become the "vkontakte" auth data.
package vl

import kotlinx.coroutines.flow.MutableStateFlow

class AuthViewModel(@Suppress("UNUSED_PARAMETER") savedState: Any?) {
    val tokenState = MutableStateFlow(VkTokenState())
}

class VkTokenState(var accessToken: String? = null, var userId: String? = null)
