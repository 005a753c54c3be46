package spay.internal

import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.SharedValueFlow

/** The SPay SDK's state repository with what the binding error screen reads: the binding's state. Its class is not in the tree. */
interface StateRepositoryImpl : StateRepository {
    val bindingState: SharedValueFlow

    /** The screens' shared state, which the status view models read (app.spay names this class too). */
    val stateFlow: MutableStateFlow<Any?>
}
