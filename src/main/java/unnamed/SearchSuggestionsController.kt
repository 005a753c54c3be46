package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * Another version's search view model, as ReferenceInvoker case 17 reads it: its screen state (whose
 * content is the shown page) and its recent-search store; nothing implements it.
 */
interface SearchSuggestionsController {
    val uiState: StateFlow<Screen>
    val searchRepository: Any?

    interface Screen {
        val content: Any?
    }
}
