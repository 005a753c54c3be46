// The VK ID start's command (VkIdCommandProcessor carries it out): find VK ID's SDK set up, and answer the screen's
// action that [transform] makes of the outcome.
package ru.evtatia.sdk.auth.socialAccounts.vkId.commands

import com.vk.id.VKID
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.march.Command

class InitVkSdkCommand<out A : VkId.Action>(val transform: (Result<VkIdSdkParameters>) -> A) : Command<A>

/** Carries out one kind of command ([C]) and answers the screen's next action ([A]). */
interface CommandExecutor<A, C : Command<A>> {
    suspend fun execute(command: C): A
}

/** VK ID's SDK as the app set it up; a failure where it was never set up (VKID.init not called). */
class InitVkSdkCommandExecutor : CommandExecutor<VkId.Action, InitVkSdkCommand<VkId.Action>> {
    override suspend fun execute(command: InitVkSdkCommand<VkId.Action>): VkId.Action = command.transform(
        try {
            Result.Success(VkIdSdkParameters(VKID.instance))
        } catch (e: IllegalStateException) {
            Result.Fail(e)
        }
    )
}
