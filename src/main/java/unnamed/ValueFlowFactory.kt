package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kotlinx's MutableStateFlow constructor function, under the name PersistentRecentSearchStore
 * calls it by: the state of a list of texts (the recent searches).
 */
object ValueFlowFactory {
    @JvmStatic
    fun create(initial: List<String>): MutableStateFlow<List<String>> = MutableStateFlow(initial)
}
