package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a block each time a lifecycle owner reaches a state and cancels it when the owner falls
 * below it, until the owner is destroyed (androidx's repeatOnLifecycle).
 */
object LifecycleRepeater {
    suspend fun repeatAt(owner: LifecycleOwner, state: Lifecycle.State, block: suspend (CoroutineScope) -> Unit) {
        owner.repeatOnLifecycle(state) { block(this) }
    }
}
