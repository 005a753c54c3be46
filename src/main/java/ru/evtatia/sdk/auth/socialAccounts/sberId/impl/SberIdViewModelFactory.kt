// The Sber ID binding screen's view-model factory (its activity builds it): the runtime named after the screen, which
// first asks the user for access; opening Sber ID waits for its answer, cancelling finishes the binding.
package ru.evtatia.sdk.auth.socialAccounts.sberId.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdContentState
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdProgressState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

class SberIdViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<SberId.State, SberId.Action, SberId.Effect>(
            "SberId", { deps -> Out(SberIdContentState, listOf(suspend { deps.showEffect(SberId.Effect.OpenSberDialog) })) },
            { deps ->
                { action ->
                    when (action) {
                        SberId.Action.Open -> {
                            deps.showState(SberIdProgressState)
                            deps.showEffect(SberId.Effect.Open)
                        }
                        SberId.Action.Cancel -> deps.showEffect(SberId.Effect.Finish)
                    }
                }
            }) as T
}
