package unnamed

/** Builds the cover's audio trailer button from the story and the trailer player's state. */
class GetAudioTrailerButtonState(val player: PlayerStore) : BaseUseCase() {
    /**
     * Hidden without a story or a trailer url; playing while the trailer player plays (or loads)
     * this story's trailer.
     */
    fun generate(story: Story?, state: PlaybackState2?): AudioTrailerButton {
        if (story == null || story.story.getString("audioTrailerURL").isNullOrEmpty()) return AudioTrailerButton.HIDDEN
        val ownTrailer = player.currentStory == story
        val playing = ownTrailer && (state == PlaybackState2.PLAYING || state == PlaybackState2.PREPARING)
        return AudioTrailerButton(true, playing)
    }
}
