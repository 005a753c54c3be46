package fenbenor.me.presentation.fragments

import unnamed.EpisodeInfo
import unnamed.PlayerStates
import unnamed.StateData

/* The player state's fields under the screen's names (PlayerFragment). */
val StateData.progress: Float? get() = audioProgress
val StateData.playState: PlayerStates get() = button
val StateData.timeLeft: String get() = elapsedTime
val StateData.timeRight: String get() = duration

/* The playing episode's fields under the player screen's names (PlayerFragment's mediaInfo). */
val EpisodeInfo.title: String? get() = episode.getString("title")
val EpisodeInfo.part: Int get() = number
val EpisodeInfo.description: String? get() = episode.getString("description")
val EpisodeInfo.storyTitle: String? get() = story.title
/** The story's likes, as the cover counts them. */
val EpisodeInfo.likes: String get() = (story.story.getNumber("likes") ?: 0).toInt().toString()
/** No episode comment count is in the tree, so the screen's count stays empty. */
val EpisodeInfo.comments: String? get() = null
