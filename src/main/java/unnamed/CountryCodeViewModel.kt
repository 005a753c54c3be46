// The sign-in screens' MVI view model as the release shrinker left it: one class (the screens' view models merged
// under the name of the first, the phone country list's) that is the runtime ru.evtatia.sdk.march.RuntimeViewModel
// (t / MarchViewModel / Store). Its state flow (flow, states), its one-off effects (first, effects) and the failures
// of its work (second, failures) are t's a, b and c; an action given to actions (or store) by dispatch, handle or
// accept goes to its business logic.
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

open class CountryCodeViewModel(
    name: String,
    start: (RuntimeViewModelDependencies) -> Out,
    businessLogic: (RuntimeViewModelDependencies) -> suspend (Any?) -> Unit,
) : RuntimeViewModel<Any?, Any?, Any?>(name, start, businessLogic), ru.evtatia.sdk.march.Store<Any?, Any?, Any?> {
    val flow: StateFlow<Any?> get() = a
    val first: ReceiveChannel<Any?> get() = b
    val second: ReceiveChannel<Throwable> get() = c
    val failures: ReceiveChannel<Throwable> get() = c

    /** Where the screens hand in the user's actions. */
    @JvmField
    val actions = Actions()

    @JvmField
    val store = actions

    inner class Actions {
        fun dispatch(action: Any?) = a(action)
        fun handle(action: Any?) = a(action)
        fun accept(action: Any?) = a(action)

        /** The payment screens' name for it (SberPay's cancel). */
        fun send(action: Any?) = a(action)
    }
}
