package unnamed

/** A request to play a story's episode in the audio service, in a mode (as usual or with the voice acting). */
data class MediaPlaybackRequest(val story: Story, val episodeIndex: Int, val mode: PlaybackMode) {
    /** The media id the audio service reads: "storyId:episodeIndex:mode". */
    val mediaId: String get() = "${story.objectId}:$episodeIndex:${mode.name}"
}

/** The playback request of the cover screen's model (the paywall gate's PlaybackRequest is another thing). */
fun PlaybackRequest(story: Story, episodeIndex: Int, mode: PlaybackMode): MediaPlaybackRequest =
    MediaPlaybackRequest(story, episodeIndex, mode)
