package unnamed

import androidx.lifecycle.Observer

/**
 * Observes a LiveData with a function: each value is handed to [onValue]. The variant is the
 * number that the callers give each use; it does not change what the adapter does.
 */
class ObserverAdapter(private val onValue: Function1<*, *>, variant: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (onValue as (Any?) -> Any?).invoke(value)
    }
}
