package unnamed

/** Pauses the audio trailer (PlayerStore's player); a later play resumes it. */
class PauseAudioTrailerUseCase(val player: PlayerStore) : BaseUseCase() {
    fun pause() = player.audioPlayer.pause()
}
