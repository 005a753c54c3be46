package fenbenor.me.Fragments

import java.text.DateFormat
import java.util.Locale
import unnamed.EpisodeInfo
import unnamed.HumanDuration
import unnamed.StateData
import unnamed.releaseDate

/* The player state's and the playing episode's fields under this screen's names (PlayerFragment). */
val StateData.isLoading: Boolean get() = loading
val StateData.showSeekBar: Boolean get() = audioThumbVisible
val EpisodeInfo.episodeNumber: Int get() = number
val EpisodeInfo.storyText: String? get() = story.localizedTitle
/** The release date in the long form, as the episode description shows it. */
val EpisodeInfo.releaseTime: String get() = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(releaseDate())
/** The episode's audio length, as the episode description shows it. */
val EpisodeInfo.duration: String get() = HumanDuration(Locale.getDefault()).formatMinutes(episode.getDouble("mediaDuration").toLong())
