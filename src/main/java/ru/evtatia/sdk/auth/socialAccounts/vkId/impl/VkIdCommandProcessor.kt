/*
 * Routes each command to its executor and returns the action that executor produces; only
 * InitVkSdkCommand is handled, through the injected executor.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.commands.CommandExecutor
import ru.evtatia.sdk.auth.socialAccounts.vkId.commands.InitVkSdkCommand
import ru.evtatia.sdk.march.Command

internal class VkIdCommandProcessor(
    private val initVkSdkCommandExecutor: CommandExecutor<VkId.Action, InitVkSdkCommand<VkId.Action>>
) : VkId.CommandProcessor {

    /**
     * Any other command throws IllegalStateException via error, so each new command type needs its
     * own branch here.
     */
    override suspend fun invoke(command: Command<*>): VkId.Action {
        return when (command) {
            is InitVkSdkCommand -> {
                initVkSdkCommandExecutor.execute(command)
            }
            else -> error("can't execute command $command")
        }
    }
}
