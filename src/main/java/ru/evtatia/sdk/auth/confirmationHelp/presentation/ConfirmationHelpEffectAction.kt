// The confirmation help's effect collector, as the built ConfirmationHelpController handles the effects: ShowSupport
// opens the feedback page.
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.ui.platform.UriHandler
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp

class ConfirmationHelpEffectAction(private val uriHandler: UriHandler) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        when (effect) {
            is ConfirmationHelp.Effect.ShowSupport -> uriHandler.openUri(ConfirmationHelpScreenKt.feedbackUrl)
        }
    }
}
