package unnamed

/**
 * Any caseIndex other than 0 or 1 takes the last branch, which records the purchase source and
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
                // With no activity or sheet controller attached, these steps are skipped rather
                // than failing.
                router.activity?.onBackPressed()
                router.sheetController?.setState(SheetState.Expanded)
                (owner.episodesRepository.getValue() as EpisodesRepository).request(
                    EpisodesRequest(owner.host, owner.track.id, TrailerMode.usual)
                )
            }
            1 -> {
                val router = owner.router.getValue() as StoryRouter
                router.activity?.onBackPressed()
                (owner.analyticsTracker.getValue() as AnalyticsTracker).events.send(
                    owner.host, owner.track, null, "episodes_list"
                )
            }
            else -> {
                val coverItem = owner.coverItem.getValue() as CoverItem
                PurchaseEvent.source = "episode_description"
                coverItem.player.transportControls()?.pause()
            }
        }
    }
}
