package unnamed

/**
 * The dots menu's start-story-download use case (StartStoryDownloadUseCase in its delegate's
 * name): starts a story's download, or refreshes a downloaded copy, for a CoverRequest. Its
 * implementation is not in the tree and the container binds none, so the menu's download look-up
 * fails when it is first used.
 */
interface CoverLoader {
    suspend fun load(request: CoverRequest): LoadResult<Unit>
}
