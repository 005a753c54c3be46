// The sign-in screens' view model as their controllers see it (the release build's short name): a its current
// state, b the one-off effects for the screen, c the failures of its work, each taken once; a(action) hands it an
// action of the user.
package ru.evtatia.sdk.march

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow

interface t<S, A, E> {
    val a: StateFlow<S>
    val b: ReceiveChannel<E>
    val c: ReceiveChannel<Throwable>

    fun a(action: A)
}
