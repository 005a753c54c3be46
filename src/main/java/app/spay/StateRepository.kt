package app.spay

import kotlinx.coroutines.flow.Flow

/** A [SessionController]'s state source: the container whose flow ScopedTask kind 29 collects. */
interface StateRepository {
    val stateContainer: Container

    interface Container {
        val flow: Flow<Any?>
    }
}
