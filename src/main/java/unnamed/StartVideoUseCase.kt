package unnamed

/** Opens a video story's episode in the full-screen video player. */
class StartVideoUseCase(val router: Router) : BaseUseCase() {
    val player: VideoStarter = VideoStarter(router)
}
