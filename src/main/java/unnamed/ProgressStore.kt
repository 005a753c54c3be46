package unnamed

/*
 * A story's saved progress (CoverSize, kept by StoryProgressUtils) under the names the audio
 * service gives it: the usual audio's position is the stored voiceTime, the voice acting's the
 * voiceTimeAuto (as StoryEpisode pairs "time" and "timeAuto" with the two playback modes).
 */

typealias ProgressStore = StoryProgressUtils

/** The position reached in the episode's usual audio, in milliseconds. */
val CoverSize.usualPosition: Long? get() = voiceTime

/** The position reached in the episode's voice acting, in milliseconds. */
val CoverSize.voiceActingPosition: Long? get() = voiceTimeAuto

/** Saves the audio positions reached in an episode; a null position keeps the stored one. */
fun StoryProgressUtils.save(episodeIndex: Int, storyId: String, usualPosition: Long?, voiceActingPosition: Long?) =
    saveAudioProgress(episodeIndex, storyId, usualPosition, voiceActingPosition)
