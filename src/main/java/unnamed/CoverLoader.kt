package unnamed

/**
 * The dots menu's start-story-download use case (StartStoryDownloadUseCase in its delegate's
 * name): starts a story's download, or refreshes a downloaded copy, for a CoverRequest. The
 * container binds it to the storage's download engine (StoryDownloadEngine2).
 */
interface CoverLoader {
    suspend fun load(request: CoverRequest): LoadResult<Unit>
}
