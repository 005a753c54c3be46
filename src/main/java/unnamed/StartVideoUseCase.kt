package unnamed

import fenbenor.me.features.video.entities.VideoPlayer.StartParameters

/**
 * Opens a video story's episode in the video screen, through the router that starts it
 * (StoryRouter.openVideo), which MainActivity holds as it holds the app's Router.
 */
class StartVideoUseCase(private val videoRouter: StoryRouter) : BaseUseCase() {
    val player: StoryRouter
        get() = videoRouter
}

/** The video screen for the episode, from [from]; the start parameters may be null (from the start). */
fun StoryRouter.play(story: Story, episode: EpisodeInfo, parameters: StartParameters?, from: String) =
    openVideo(story, episode, parameters, from)
