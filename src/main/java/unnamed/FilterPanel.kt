package unnamed

/**
 * Whether the search results can be seen: the open panels (SearchOverlay), the feature flag, and
 * the screen's three conditions that SearchViewModel sets (primary: the fragment is started,
 * secondary: its view is visible, tertiary: its view is attached to the window).
 */
data class FilterPanelState(
    val options: Set<FilterOption>,
    val flagEnabled: Boolean,
    val primary: Boolean,
    val secondary: Boolean,
    val tertiary: Boolean,
) {
    /** Results count as shown only while the flag is on, the screen is up, and no panel covers them. */
    fun allowsTracking(): Boolean = flagEnabled && primary && secondary && tertiary && options.isEmpty()
}

/** Holds the search screen's FilterPanelState. */
class FilterPanel {
    lateinit var state: FilterPanelState

    fun update(newState: FilterPanelState) {
        state = newState
    }

    /** Marks the panel as open (enabled) or closed. */
    fun setOption(option: FilterOption, enabled: Boolean) {
        update(state.copy(options = if (enabled) state.options + option else state.options - option))
    }
}
