/*
 * Search state while loading: the previous results, if any, and whether a spinner is shown.
 */
package unnamed

public data class LoadingResults(
        public val previous: ActiveResults?,
        public val showSpinner: Boolean
) : SearchUiState
