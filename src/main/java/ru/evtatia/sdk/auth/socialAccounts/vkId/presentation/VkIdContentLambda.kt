// The VK ID screen's scaffold content in the compiled screens: the state's content (the progress while VK ID runs).
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.auth.qrAuth.success.presentation.VkIdProgress

class VkIdContentLambda(private val state: VkIdUiState, kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(padding: Any?, composer: Composer, changed: Int) = when (state) {
        VkIdUiState.Progress -> VkIdProgress(composer, 0)
    }
}
