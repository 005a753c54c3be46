// The sign-in's confirmation help view model as the account router's destination builds it: it starts from
// ResultMapper's start for the screen (kind 6, ConfirmationHelpState) and answers the support action with the effect
// that opens the support page.
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.api.registrationV2.ResultMapper
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import unnamed.UiUtils

class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UiUtils.createViewModel("ConfirmationHelp", ResultMapper(6) as (RuntimeViewModelDependencies) -> Any?) { dependencies ->
            val logic: suspend (Any?) -> Unit = { action ->
                if (action is ConfirmationHelp.Action.ShowSupport) dependencies.showEffect(ConfirmationHelp.Effect.ShowSupport)
            }
            logic
        } as T
}
