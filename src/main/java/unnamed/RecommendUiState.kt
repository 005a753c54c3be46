package unnamed

import fenbenor.me.core.AppError
import fenbenor.me.framework.Shelve

/** The recommendations tab's state: loading, its shelves, or the error of the last load. */
sealed class RecommendUiState {
    object Loading : RecommendUiState()

    class Loaded(val shelves: List<Shelve>) : RecommendUiState()

    class Failed(val error: AppError) : RecommendUiState()
}
