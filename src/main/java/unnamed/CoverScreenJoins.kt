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

/** The story id of the shown cover. */
val CoverFragment.storyId: String get() = getStoryId()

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
