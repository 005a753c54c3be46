package unnamed

/**
 * The audio trailer of the cover's selected episode: its url (the episode's, else the story's) and
 * whether the audio service is playing that episode of the story now.
 */
class AudioTrailerMapper(private val connection: MediaConnection, @Suppress("unused") private val formatter: DurationFormatter) {
    fun map(story: Story, episode: EpisodeInfo, @Suppress("UNUSED_PARAMETER") progress: CoverSize?): TrailerButtonState {
        val url = episode.episode.getString("audioTrailerURL") ?: story.story.getString("audioTrailerURL")
        if (url.isNullOrEmpty()) return TrailerButtonState.EMPTY
        val playing = connection.currentEpisode()
        val state = connection.playbackState.value?.state
        val isPlaying = playing != null && playing.storyId == story.id && playing.episodeIndex == episode.index &&
            (state == android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING ||
                state == android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING)
        return TrailerButtonState(url, isPlaying)
    }
}
