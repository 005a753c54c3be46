package unnamed

/*
 * What the cover screen's model (CoverViewModel) builds and reads: the loaded story, the screen
 * state, its episode rows, buttons, badges and the selection among the episodes.
 */

/** A loaded value, or the failure that stopped its load. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Failure(val error: Throwable) : Resource<Nothing>()

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)
    }
}

/** The loaded value; null while nothing is loaded or when the load failed. */
fun <T> Resource<T>?.dataOrNull(): T? = (this as? Resource.Success<T>)?.data

/** Whether the episodes are listed first to last or last to first. */
enum class EpisodesOrder { Straight, Reversed }

/** How an episode is played: as usual, or with the voice acting. */
enum class PlaybackMode { usual, voiceActing }

/** Whether an episode may be opened. */
enum class AccessState { AVAILABLE, BLOCKED }

/** The reader that opens a story's episodes. */
enum class ReaderType { chat, prose, combo, comics }

/** The reader of a text story; the media types have none (their players open them). */
fun ContentType.toReaderType(): ReaderType = when (this) {
    ContentType.prose -> ReaderType.prose
    ContentType.combo -> ReaderType.combo
    ContentType.comics -> ReaderType.comics
    else -> ReaderType.chat
}

/** The audio trailer's button under the cover: none, or the trailer's url and whether it plays. */
data class TrailerButtonState(val url: String?, val isPlaying: Boolean) {
    companion object {
        @JvmField
        val EMPTY = TrailerButtonState(null, false)
    }
}

/** A button of the cover's action row. */
sealed interface CoverButton

object ReadButton : CoverButton

object DownloadButton : CoverButton

object TrailerButton : CoverButton

/** Shown instead of the read button while the episode is not out: its release date and time. */
data class ReleaseDateButton(val date: String, val time: String) : CoverButton

/** Whether an episode is out: released, or upcoming on a date at a time. */
sealed class ReleaseStatus {
    object Released : ReleaseStatus()

    data class Upcoming(val date: String, val time: String) : ReleaseStatus()
}

/** The badge of an episode row. */
sealed class EpisodeStatus {
    object Unlocked : EpisodeStatus()

    object Locked : EpisodeStatus()

    /** Not out yet; opens on [date]. */
    data class Scheduled(val date: String) : EpisodeStatus()
}

/** The statistic beside the cover: an icon with its text. */
sealed class StatBadge(val icon: Int, val text: String)

/** The length of an audio book. */
class DurationBadge(icon: Int, text: String) : StatBadge(icon, text)

/** A count, of readers or listeners. */
class CounterBadge(icon: Int, text: String) : StatBadge(icon, text)

/** How often a story gets new episodes. */
sealed class Periodicity {
    object Completed : Periodicity()

    object Unknown : Periodicity()

    data class Scheduled(val schedule: String) : Periodicity() {
        /** The schedule as the cover header shows it. */
        val text: String get() = schedule
    }
}

/** The episode picked under the cover, with the buttons shown for it. */
data class EpisodeSelection(val buttons: Set<CoverButton>, val index: Int, val isPlaying: Boolean, val order: EpisodesOrder)

/** One row of the episode list. */
data class EpisodeItem(
    val title: String?,
    val storyTitle: String?,
    val storyCover: String?,
    val isSelected: Boolean,
    val subtitle: String?,
    val status: EpisodeStatus,
    val duration: String?,
    val cover: String?,
    val audioUrl: String?,
    val videoUrl: String?,
    val htmlLink: String?,
    val isFree: Boolean,
    val hasAudioTrailer: Boolean,
    val isDownloadable: Boolean
)

/** The whole cover screen, rebuilt from the model's inputs on each change. */
data class FeedData(
    val imageUrl: String?,
    val audioBadge: Int?,
    val typeIcon: Int?,
    val title: String,
    val storyId: String,
    val contentType: ContentType?,
    val displayName: String,
    val source: String?,
    val subtitle: String,
    val likes: Int,
    val buttons: Set<CoverButton>,
    val audioTrailer: TrailerButtonState,
    val selectedEpisode: Int,
    val episodes: List<EpisodeItem>?,
    val currentYear: String?,
    val statBadge: StatBadge?,
    val isPlaying: Boolean,
    val ageLimit: Int?,
    val periodicity: Periodicity?,
    val episodesCount: Int?,
    val order: EpisodesOrder,
    val tags: List<String>?,
    val tagline: String?,
    val videoTrailerMuted: Boolean,
    val commentsCount: CommentsCount?,
    val recommendations: List<fenbenor.me.entities.Cover>,
    val lastAvailableEpisode: Int?,
    val isNew: Boolean?,
    val isExclusive: Boolean?
)

/** The comments of a story as the cover shows them: the count's text, and whether some are unread. */
data class CommentsCount(val text: String, val hasUnread: Boolean)

/** The story, current episode and flags of the cover's paywall gate check (the gate's playback request). */
typealias EpisodeContext = PlaybackRequest
