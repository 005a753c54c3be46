package unnamed

import fenbenor.me.features.video.entities.VideoPlayer.StartParameters

/**
 * Opens a video story's episode in the video screen, through the router that starts it
 * (StoryRouter.openVideo). MainActivity hands itself to both routers; should the video router have
 * no activity, it is given the Router's.
 */
class StartVideoUseCase(private val router: Router, private val videoRouter: StoryRouter) : BaseUseCase() {
    val player: StoryRouter
        get() = videoRouter.also { if (it.activity == null) it.activity = router.activity }
}

/** The video screen for the episode, from [from]; the start parameters may be null (from the start). */
fun StoryRouter.play(story: Story, episode: EpisodeInfo, parameters: StartParameters?, from: String) =
    openVideo(story, episode, parameters, from)
