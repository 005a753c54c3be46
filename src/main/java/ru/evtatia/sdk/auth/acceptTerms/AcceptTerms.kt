// The sign-in's accept-terms screen's contract as its controller reads it: its state (whether the acceptance is being
// sent), the user's actions (accept the terms of the process, the screen's analytics) and the failure it shows.
package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

interface AcceptTerms {
    data class State(val isProgress: Boolean)

    sealed interface Action {
        data class Accept(val processId: String) : Action

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    sealed interface Effect {
        data class ShowError(val failure: Failure) : Effect
    }
}
