package unnamed

/** Starts an episode in the audio service; nothing happens while the service is not connected. */
class StartPlaybackUseCase(val connection: MediaConnection) : BaseUseCase() {
    fun start(request: MediaPlaybackRequest) {
        connection.transportControls()?.playFromMediaId(request.mediaId, null)
    }
}
