package unnamed

import androidx.lifecycle.SavedStateHandle

/** Where a two-factor screen keeps its state across process death: the view model's SavedStateHandle, written by key. */
class StateSink(private val handle: SavedStateHandle) {
    fun put(key: String, value: Any?) {
        handle[key] = value
    }
}
