// The ESIA binding screen's view-model factory (its activity builds it): the runtime named after the screen, which
// opens the ESIA page at once and waits for its answer; cancelling finishes the binding.
package ru.evtatia.sdk.auth.socialAccounts.esia.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaContentState
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaProgressState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

class EsiaViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>(
            "Esia", { Out(EsiaContentState, listOf(suspend { Esia.Action.Open } as suspend () -> Unit)) },
            { deps ->
                { action ->
                    when (action) {
                        Esia.Action.Open -> {
                            deps.showState(EsiaProgressState)
                            deps.showEffect(Esia.Effect.Open)
                        }
                        Esia.Action.Cancel -> deps.showEffect(Esia.Effect.Finish)
                    }
                }
            }) as T
}
