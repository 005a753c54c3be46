/*
 * Keeps one stable key for a back stack entry's saveable state, reading it from SavedStateHandle
 * or generating a UUID once and storing it so it survives recreation; when cleared, the state
 * under that key is removed from the holder if still reachable.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.UUID

class BackStackEntryIdViewModel(
    savedState: SavedStateHandle
) :
    ViewModel() {
    @JvmField
    val id: String = savedState.get<String>("SaveableStateHolder_BackStackEntryKey")
        ?: UUID.randomUUID().toString().also {
            savedState.set("SaveableStateHolder_BackStackEntryKey", it)
        }

    lateinit var saveableStateHolderRef: s0e

    public override fun onCleared() {
        (saveableStateHolderRef.b as WeakReference<*>).get()?.let {
            (it as SaveableStateHolder).removeState(id)
        }

        (saveableStateHolderRef.b as WeakReference<*>).clear()
    }
}
