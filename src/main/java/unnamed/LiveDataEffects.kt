package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Copies each value that the observed LiveData sends into [state] ([kind] is the shrinker's number for it). */
class StateObserver(val state: MutableState<Any?>, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        state.value = value
    }
}

/** Stops [observer] from observing [data] when the effect leaves the composition. */
class RemoveObserverHandle(val kind: Int, val data: LiveData<Any?>, val observer: Observer<Any?>) : DisposableEffectResult {
    override fun dispose() {
        data.removeObserver(observer)
    }
}
