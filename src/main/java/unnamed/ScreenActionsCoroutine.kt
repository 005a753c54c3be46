/*
 * Runs one of three player actions for a PlayerViewModel, chosen by the caseIndex fixed at
 * construction. Case 0 goes back through the router's activity, expands the sheet and starts
 * playback with episode.number minus one, so episode 3 is sent as 2. Case 1 goes back and plays
 * the story and episode through the video use case's player.
 */
package unnamed

/**
 * Any caseIndex other than 0 or 1 takes the last branch, which records the player command's source and
 * then pauses playback.
 */
class ScreenActionsCoroutine(
    private val owner: PlayerViewModel,
    private val caseIndex: Int
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val router = owner.router.getValue() as StoryRouter
                router.activity?.onBackPressed()
                router.sheetBehavior?.changeState(SheetState.Expanded)
                (owner.startPlaybackUseCase.getValue() as StartPlaybackUseCase).start(
                    MediaPlaybackRequest(owner.story, owner.episode.number - 1, TrailerMode.usual)
                )
            }
            1 -> {
                val router = owner.router.getValue() as StoryRouter
                router.activity?.onBackPressed()
                (owner.startVideoUseCase.getValue() as StartVideoUseCase).player.play(
                    owner.story, owner.episode, null, "episodes_list"
                )
            }
            else -> {
                val coverItem = owner.pausePlaybackUseCase.getValue() as CoverItem
                MediaAnalytics.source = "episode_description"
                coverItem.connection.transportControls()?.pause()
            }
        }
    }
}
