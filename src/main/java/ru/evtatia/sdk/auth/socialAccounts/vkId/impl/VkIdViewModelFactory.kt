// The VK ID binding screen's view-model factory (its activity builds it): the runtime named after the screen starts
// in progress and runs the VK ID start (InitVkSdkCommand); VK ID set up asks the page to sign in with it, else the
// binding is cancelled.
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.commands.InitVkSdkCommand
import ru.evtatia.sdk.auth.socialAccounts.vkId.commands.InitVkSdkCommandExecutor
import ru.evtatia.sdk.auth.socialAccounts.vkId.o
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

class VkIdViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val processor = VkIdCommandProcessor(InitVkSdkCommandExecutor())
        return RuntimeViewModel<VkId.State, VkId.Event, VkId.Effect>(
            // The start answers the screen's first action, which the runtime hands to the business logic
            "VkId", { Out(o.a, listOf(suspend { processor.invoke(InitVkSdkCommand(::transformInitVkSdk)) } as suspend () -> Unit)) },
            { deps ->
                { event ->
                    when (event) {
                        is VkId.Action.Init -> deps.showEffect(VkId.Effect.Authorize(event.params))
                        VkId.Action.Cancel -> deps.showEffect(VkId.Effect.Cancel)
                    }
                }
            }) as T
    }
}
