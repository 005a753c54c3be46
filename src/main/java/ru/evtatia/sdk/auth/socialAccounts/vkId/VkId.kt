// The VK ID binding screen's contract, as its controller, business logic and command processor name it: its state
// (VkIdState, the start state o.a), its events (the VK ID start's answers), the effects its page acts on (sign in
// with VK ID, cancel) and the processor of its commands.
package ru.evtatia.sdk.auth.socialAccounts.vkId

import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.march.Command

object VkId {
    interface State

    sealed interface Event

    sealed interface Action : Event {
        /** VK ID's SDK is set up: sign in with it. */
        data class Init(val params: VkIdSdkParameters) : Action

        /** VK ID can't be used: the binding is cancelled. */
        data object Cancel : Action
    }

    sealed interface Effect {
        data class Authorize(val params: VkIdSdkParameters) : Effect

        data object Cancel : Effect
    }

    interface CommandProcessor {
        suspend fun invoke(command: Command<*>): Action
    }
}
