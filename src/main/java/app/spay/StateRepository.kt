package app.spay

import kotlinx.coroutines.flow.Flow

/**
 * A [SessionController]'s state source: the container whose flow ScopedTask kind 29 collects. The status
 * view model's base keeps it as its payment session.
 */
interface StateRepository : spay.internal.PaymentSession {
    val stateContainer: Container

    interface Container {
        val flow: Flow<Any?>
    }
}
