package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * PlaybackViewModel2's start of a request: the episode in the mode, through the audio service
 * (its media id is "storyId:episodeIndex:mode"). The token and the instance followed stay with the
 * view model.
 */
class StartPlaybackTask(
    val viewModel: PlaybackViewModel2,
    val story: Story,
    val episode: Episode,
    val mode: TrailerMode,
    val token: ComboPlaybackIdentity,
    val previousInstanceId: String?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startPlaybackUseCase.start(PlaybackRequest(story, episode.index, mode))
    }
}
