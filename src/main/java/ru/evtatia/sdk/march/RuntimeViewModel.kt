// The sign-in screens' MVI runtime: a view model built from the screen's name, its start (the first state and the
// sources to run, as an Out) and its business logic (what each action of the user does). Both get the runtime's
// dependencies: showState moves the state flow (a), showEffect sends a one-off effect (b), source starts more work.
// The sources, and each action handed to a(action), run in the view model's scope (an action that a source returns
// goes to the business logic); a failure of any of them
// (but a cancellation) goes to the failures channel (c) for the screen to show.
package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class RuntimeViewModel<S, A, E>(
    val name: String,
    start: (RuntimeViewModelDependencies) -> Out,
    businessLogic: (RuntimeViewModelDependencies) -> suspend (A) -> Unit,
) : ViewModel(), MarchViewModel<S, A, E> {
    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    private val failureChannel = Channel<Throwable>(Channel.UNLIMITED)
    private val stateFlow: MutableStateFlow<S>
    private val logic: suspend (A) -> Unit

    init {
        @Suppress("UNCHECKED_CAST")
        val dependencies = RuntimeViewModelDependencies(
            showState = { state -> stateFlow.value = state as S },
            showEffect = { effect -> effectChannel.send(effect as E) },
            source = { block -> launchCatching(block) },
        )
        val out = start(dependencies)
        @Suppress("UNCHECKED_CAST")
        stateFlow = MutableStateFlow(out.state as S)
        logic = businessLogic(dependencies)
        // A start source may end with the screen's first action (the VK ID start's SDK result, the two-factor
        // starts' loading action): it goes to the business logic like the user's.
        @Suppress("UNCHECKED_CAST")
        out.sources.forEach { source -> launchCatching { (source as suspend () -> Any?)().let { if (it != null && it != Unit) logic(it as A) } } }
    }

    override val a: StateFlow<S> get() = stateFlow
    override val b: ReceiveChannel<E> get() = effectChannel
    override val c: ReceiveChannel<Throwable> get() = failureChannel

    override fun a(action: A) = launchCatching { logic(action) }

    private fun launchCatching(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                failureChannel.send(t)
            }
        }
    }
}
