// The sign-in screens' MVI view model as the release shrinker left it: one class (the screens' view models merged
// under the name of the first, the phone country list's) that is ru.evtatia.sdk.march.t / MarchViewModel. Its
// state flow (flow, states), its one-off effects (first, effects) and the failures of its work (second, failures)
// are t's a, b and c; an action given to actions (or store) by dispatch, handle or accept goes to its handler.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.evtatia.sdk.march.MarchViewModel

open class CountryCodeViewModel(
    initialState: Any?,
    private val handler: suspend CountryCodeViewModel.(Any?) -> Unit
) : ViewModel(), ru.evtatia.sdk.march.Store<Any?, Any?, Any?> {
    private val stateFlow = MutableStateFlow(initialState)
    private val effectChannel = Channel<Any?>(Channel.UNLIMITED)
    private val failureChannel = Channel<Throwable>(Channel.UNLIMITED)

    override val a: StateFlow<Any?> get() = stateFlow
    override val b: ReceiveChannel<Any?> get() = effectChannel
    override val c: ReceiveChannel<Throwable> get() = failureChannel

    val flow: StateFlow<Any?> get() = stateFlow
    val first: ReceiveChannel<Any?> get() = effectChannel
    val second: ReceiveChannel<Throwable> get() = failureChannel
    val failures: ReceiveChannel<Throwable> get() = failureChannel

    /** Where the screens hand in the user's actions. */
    @JvmField
    val actions = Actions()

    @JvmField
    val store = actions

    inner class Actions {
        fun dispatch(action: Any?) = a(action)
        fun handle(action: Any?) = a(action)
        fun accept(action: Any?) = a(action)
    }

    override fun a(action: Any?) {
        viewModelScope.launch {
            try {
                handler(action)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                failureChannel.trySend(t)
            }
        }
    }

    /** The handler's way to move the screen to its next state. */
    fun setState(state: Any?) {
        stateFlow.value = state
    }

    /** The handler's way to send the screen a one-off effect. */
    fun sendEffect(effect: Any?) {
        effectChannel.trySend(effect)
    }
}
