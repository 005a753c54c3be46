package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The search screen's feature flag for its results-shown metrics (FilterPanelState.flagEnabled).
 * Its remote key is not in the tree; the flag is on.
 */
class FeatureFlags(enabled: Boolean = true) {
    private val enabledFlow = MutableStateFlow(enabled)

    fun isEnabledFlow(): StateFlow<Boolean> = enabledFlow

    /** The flag's value as it changes. */
    val flag: StateFlow<Boolean> get() = enabledFlow

    companion object {
        /** The flag as read outside the container (on). */
        val shared = FeatureFlags()
    }
}
