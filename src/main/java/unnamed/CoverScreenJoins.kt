package unnamed

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * What the cover screen (CoverFragment) uses of its layout, its model and the trailer's video
 * player, under the names it gives them.
 */

/** The screen a story's cover is shown in. */
interface CoverFragmentContract

/** The views of fragment_new_cover: the list of the cover, its app bar and the bottom container. */
class NewCoverBinding(
    val root: ConstraintLayout,
    val bottomContainerInStory: FrameLayout,
    val layoutAppBar: LayoutAppBarBinding,
    val mainRecyclerView: RecyclerView,
    @Suppress("UNUSED_PARAMETER") variant: Int,
)

/** Runs [action] with each value of [data] while the fragment's view is alive. */
fun <T> Fragment.observe(data: LiveData<T>, action: (T) -> Unit) {
    data.observe(viewLifecycleOwner) { action(it) }
}

/** The model of the shown cover, made once for the fragment from its container and story id. */
fun CoverFragment.requireViewModel(): CoverViewModel =
    ViewModelProvider(this, viewModelFactory { initializer { CoverViewModel(di, getStoryId()) } })[CoverViewModel::class.java]

/** The object id of the shown cover's story once it is loaded (its model compares it with the story's id), else the text id it was opened with. */
val CoverFragment.storyId: String get() = coverViewModel.storyResource.value.dataOrNull()?.id ?: getStoryId()

/** The catalog section type the cover was opened from. */
var CoverViewModel.episodesSource: String?
    get() = source
    set(value) {
        source = value
    }

/** The cover screen's state. */
val CoverViewModel.uiState: MediatorLiveData<FeedData> get() = state

/** The video player of the cover's trailer. */
typealias PlayerController = ManagedVideoPlayer

/** The screen's resume signal: a posted value makes the model re-read the story's progress. */
val CoverViewModel.mediaSessionState: androidx.lifecycle.MutableLiveData<Boolean> get() = progressRefreshTrigger

/** The trailer's player, while one is attached. */
val CoverViewModel.episodeSelection: PlayerController? get() = playerController

val ManagedVideoPlayer.player: ExoPlayer get() = exoPlayer

fun ManagedVideoPlayer.attachView(view: PlayerView) = attach(view)

/** Silences the trailer, or gives it its full volume back. */
fun ManagedVideoPlayer.setMuted(muted: Boolean) {
    exoPlayer.volume = if (muted) 0f else 1f
}

/** Plays or pauses once the player is ready. */
fun Player.setPlaying(playing: Boolean) {
    playWhenReady = playing
}

/** The app's shared preferences store, from the fragment's container. */
fun BaseFragment.sharedStorage(): SharedDataStore = di.direct.instance()


/** The screen's one-off events, as a hot stream that keeps none for a late collector. */
fun EventStream(): kotlinx.coroutines.flow.MutableSharedFlow<CoverEvent> = kotlinx.coroutines.flow.MutableSharedFlow()

/**
 * The model's screen state as the cover's list (StoryCoverAdapter) reads it: the header's texts,
 * icons and buttons, the listen-now button's playing state, and one row per episode.
 */
fun FeedData.toCoverState(): CoverViewModelStateData = CoverViewModelStateData(
    imageUrl, audioBadge, typeIcon, title, storyId, contentType, displayName, source, subtitle,
    likes = likes,
    buttons = buttons.mapNotNullTo(LinkedHashSet()) { if (it == ReadButton) ReadAction else (it as? ReleaseDateButton)?.let { date -> BuyAction(earlyAccessPrice(), "${date.date} ${date.time}") } },
    mediaButtonState = MediaButtonState(if (isPlaying) MediaActive(false) else null),
    episodeDestination = selectedEpisode,
    episodes = episodes?.map {
        val status = when (it.status) {
            EpisodeStatus.Unlocked -> AvailableStatus
            else -> LockedStatus
        }
        EpisodeData(it.title, it.subtitle, it.duration, status, (it.status as? EpisodeStatus.Scheduled)?.date, it.cover, it.isSelected)
    },
    copyrightYears = currentYear, extendedInfo = statBadge, audioThumbVisible = false, ageRating = ageLimit,
    periodicity = periodicity, episodesCount = episodesCount, episodesOrder = order, tags = tags,
    // A video story's trailer is its selected episode's video.
    videoTrailerUrl = if (contentType == ContentType.video) episodes?.getOrNull(selectedEpisode)?.videoUrl else null,
    videoTrailerMuted = videoTrailerMuted, commentsCount = commentsCount,
    characters = emptyList<Any>(), availableSeriesEpisodesCount = lastAvailableEpisode, isReadLater = null, isLiked = null,
)
