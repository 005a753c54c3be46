// Stand-in for the VK ID sign-in SDK (no network): why a sign-in failed.
package com.vk.id

sealed class VKIDAuthFail(val description: String) {
    class Canceled(description: String) : VKIDAuthFail(description)
    class NoBrowserAvailable(description: String) : VKIDAuthFail(description)
    class FailedApiCall(description: String) : VKIDAuthFail(description)
    class FailedOAuth(description: String) : VKIDAuthFail(description)
    class FailedOAuthState(description: String) : VKIDAuthFail(description)
    class FailedRedirectActivity(description: String) : VKIDAuthFail(description)
}
