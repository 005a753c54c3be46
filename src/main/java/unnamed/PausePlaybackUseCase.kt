package unnamed

/** Pauses the audio service's playback; its callers reach the controls through [connection]. */
class PausePlaybackUseCase(val connection: MediaConnection) : BaseUseCase() {
    fun pause() {
        connection.transportControls()?.pause()
    }
}
