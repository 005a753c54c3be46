package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Runs [action] with each value of [data] while this owner is at least started. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, action: (T) -> Unit) {
    data.observe(this) { action(it) }
}
