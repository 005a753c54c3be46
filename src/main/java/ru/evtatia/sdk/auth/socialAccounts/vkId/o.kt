// The VK ID screen's state as its start (StateMapper kind 12) names it: a, the state it starts in (the SDK starting;
// VkIdController shows it as VkIdUiState.Progress). Its other states are not in the tree.
package ru.evtatia.sdk.auth.socialAccounts.vkId

class o private constructor() : VkIdState {
    companion object {
        @JvmField
        val a = o()
    }
}
