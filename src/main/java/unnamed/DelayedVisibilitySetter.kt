/*
 * Sets a shared Compose visibility flag: true at once when immediate, otherwise false after
 * waiting 500 ms plus delayMillis, so 800 ms for 300.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedVisibilitySetter(
    private val immediate: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val delayMillis: Int
) {
    suspend fun update() {
        if (immediate) {
            visibleState.value = true
        } else {
            delay(500L + delayMillis.toLong())
            visibleState.value = false
        }
    }
}
