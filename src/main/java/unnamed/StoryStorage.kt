package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Values kept by key in a view model's saved-state form: the values, and the state flows made for a
 * key (read-only ones in flows, settable ones in mutableFlows). Saving a value moves the key's flows.
 */
class StoryStorage {
    class Registry {
        val values = LinkedHashMap<String, Any?>()
        val flows = LinkedHashMap<String, MutableStatusFlow?>()
        val mutableFlows = LinkedHashMap<String, MutableStatusFlow?>()
    }

    val registry = Registry()

    fun saveValue(value: Any?, key: String) {
        registry.values[key] = value
        registry.flows[key]?.value = value
        registry.mutableFlows[key]?.value = value
    }
}

/** The state flow that StoryStorage makes for a key, and its read-only face. */
object StatusFlows {
    fun create(initial: Any?): MutableStatusFlow = MutableStateFlow(initial)

    fun asStatusFlow(flow: MutableStatusFlow): StatusFlow = SharedValueFlow(flow)
}

typealias FlowExtensions = StatusFlows

/** The flow a read-only state flow shares. */
val StatusFlow.source: StateFlow<Any?> get() = (this as? SharedValueFlow)?.source ?: this
