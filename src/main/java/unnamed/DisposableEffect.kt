/*
 * Undoes one of four registrations when a composition effect is disposed; kind chooses the
 * cleanup, and the three untyped slots are read by position. Kind 0 removes obj2 from a state list
 * and from an owner's registry. Kind 1 marks a back-stack entry complete and then drops it from
 * the entries list. Kind 2 removes a lifecycle observer and cancels any pending handle, and any
 * other kind saves a state entry into its store.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class DisposableEffect : DisposableEffectResult {
    private val kind: Int
    private val obj1: Any?
    private val obj2: Any?
    private val obj3: Any?

    constructor(obj1: Any?, obj2: Any?, obj3: Any?, kind: Int) {
        this.kind = kind
        this.obj1 = obj1
        this.obj2 = obj2
        this.obj3 = obj3
    }

    /**
     * Always builds kind 1, putting the entries list in obj1 so that dispose can drop the entry
     * after marking it complete.
     */
    constructor(
        navigator: EntryNavigator,
        entry: BackStackEntry,
        entries: SnapshotStateList<*>
    ) {
        this.kind = 1
        this.obj2 = navigator
        this.obj3 = entry
        this.obj1 = entries
    }

    override fun dispose() {
        when (this.kind) {
            0 -> {
                (this.obj1 as SnapshotStateList<Any?>).remove(this.obj2)
                (this.obj3 as StateListOwner).registry.remove(this.obj2)
            }
            1 -> {
                val navigator: StateNavigator = this.obj2 as EntryNavigator
                val entry = this.obj3 as BackStackEntry
                navigator.state().markComplete(entry)
                (this.obj1 as SnapshotStateList<Any?>).remove(entry)
            }
            2 -> {
                (this.obj1 as LifecycleHolder).lifecycle.removeObserver(this.obj2 as LifecycleListener)
                val element = (this.obj3 as Ref.ObjectRef<*>).element as Cancelable?
                if (element != null) {
                    element.cancel()
                }
            }
            else -> {
                val store = this.obj1 as StateStore
                val removed = store.holders.remove(this.obj2)
                val entry = this.obj3 as StateEntry
                // Saves only when the holder removed under this key is this same entry.
                if (removed === entry) {
                    val savedStates = store.savedStates
                    val saved = entry.save()
                    // Пустое состояние не храним
                    if (saved.isEmpty()) {
                        savedStates.remove(this.obj2)
                    } else {
                        savedStates.put(this.obj2, saved)
                    }
                }
            }
        }
    }
}
