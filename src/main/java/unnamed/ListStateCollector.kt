/*
 * Exposes a held state value through BooleanFlag. collect() walks the items, and even if that walk
 * throws it clears the initial flag and reports the current value with the coroutine's active
 * status.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ListStateCollector(private val items: List<Cursor2>, initialValue: Any?, private val source: FontState, spec: BiometricPromptInfo?, private val onValue: (FontResult) -> Unit, family: FontProvider) : BooleanFlag {
    private val state: StateHolder<Any?> = androidx.compose.runtime.e.e(initialValue)
    override val value: Any? get() = state.value
    private var isInitial = true
    suspend fun collect() {
        try {
            // Each item is only checked for null here.
            for (i in 0 until items.size) { items[i].javaClass }
        } finally {
            val active = isContextActive(coroutineContext)
            isInitial = false
            onValue(FontResult(state.value, active))
        }
    }
}
