package app.spay

import kotlinx.coroutines.flow.StateFlow

/** A PaymentViewModel's store: its state holder, whose flow holds the current UiState. */
interface StateStore {
    val state: State

    interface State {
        val flow: StateFlow<Any?>
    }
}
