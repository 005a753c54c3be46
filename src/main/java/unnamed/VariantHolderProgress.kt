package unnamed

/*
 * A story's saved progress (CoverSize) as VariantHolder's playback badge reads it: the episode's
 * number and the time reached in it.
 */

/** The number of the episode reached, from 1 (as EpisodeInfo.number counts). */
fun CoverSize.episodeNumber(): Int = episode + 1

/** The time reached in the episode's video or audio, in milliseconds; null when none is saved. */
val CoverSize.savedPosition: Long? get() = videoTime ?: voiceTime ?: voiceTimeAuto
