package unnamed

class TrailerStateMapper(private val playerStore: PlayerStore) {
    /**
     * A null story, or a missing or empty audioTrailerURL, always maps to unavailable.
     */
    fun resolveTrailerState(story: Story?): PlaybackState = when {
        story?.story?.getString("audioTrailerURL").isNullOrEmpty() -> TrailerIdle.unavailable
        // only the states with ordinal 1 and 2 count as an active trailer
        else -> when (playerStore.player.getState().ordinal) {
            1 -> TrailerActive(isPlaying = true)
            2 -> TrailerActive(isPlaying = false)
            else -> TrailerIdle.idle
        }
    }

    /** The name ComposedValueSetter calls it by. */
    fun map(story: Story?): PlaybackState = resolveTrailerState(story)
}
