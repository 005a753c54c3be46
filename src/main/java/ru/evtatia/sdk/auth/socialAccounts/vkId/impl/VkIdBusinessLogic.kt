/*
 * Maps a parameter-loading result to an action: Success wraps its value in Init, and Fail becomes
 * Cancel.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters

fun transformInitVkSdk(result: Result<VkIdSdkParameters>): VkId.Action = when (result) {
    is Result.Success -> VkId.Action.Init(result.value)
    is Result.Fail -> VkId.Action.Cancel
}
