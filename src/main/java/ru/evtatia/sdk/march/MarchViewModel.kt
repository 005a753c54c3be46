// The sign-in screens' view model under the names some controllers read it by: its states (state), effects (effect),
// the failures of its work (exceptions, errors, error) and handleAction (invoke) are t's a, b, c and a(action).
package ru.evtatia.sdk.march

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow

interface MarchViewModel<S, A, E> : t<S, A, E> {
    val states: StateFlow<S> get() = a
    val effects: ReceiveChannel<E> get() = b
    val exceptions: ReceiveChannel<Throwable> get() = c
    val errors: ReceiveChannel<Throwable> get() = c
    val state: StateFlow<S> get() = a
    val effect: ReceiveChannel<E> get() = b
    val error: ReceiveChannel<Throwable> get() = c

    fun handleAction(action: A) = a(action)

    operator fun invoke(action: A) = a(action)
}
