package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * SearchViewModel's saved state (the handle its factory makes from the fragment's creation extras).
 * The view model keeps its search in memory only: after the process is recreated it starts idle.
 */
typealias SearchCallbacks = SavedStateHandle

/**
 * Names a key of the search's saved state (identity, input, submitted text and query, filters);
 * a value that an earlier process left under it is dropped, as the view model starts idle.
 */
fun SavedStateHandle.register(key: String) {
    remove<Any?>(key)
}
