// Stand-in for the older VK SDK's log-in outcome under its short name: a token, or the failure.
package vd

import com.vk.api.sdk.exceptions.VKAuthException

sealed class VkAuthResult {
    class Success(val token: VkAccessToken) : VkAuthResult()

    class Failure(val exception: VKAuthException) : VkAuthResult()
}
