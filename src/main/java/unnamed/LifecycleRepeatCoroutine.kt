/*
 * Suspends while repeatedly running the block each time this holder's lifecycle reaches the given
 * state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

public suspend fun LifecycleHolder.repeatCoroutine(
    state: Lifecycle.State,
    function2: suspend CoroutineScope.() -> Unit
) {
    lifecycle.repeatOnLifecycle(state, function2)
}
