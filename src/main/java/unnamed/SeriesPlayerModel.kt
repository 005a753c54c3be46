package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The series player model of VideoSeriesFragment (its `playerController`): the series' ([owner])
 * episodes as rows with their video (read once, then [awaitReady] returns), their titles and cover
 * hashes for the list (filled by [load]), the media id of the episode shown, the one active player
 * that [playerFactory] makes for it, and the watch tracker.
 */
class SeriesPlayerModel(val owner: Story, context: Context) : ViewModel(), SeriesDataSource {
    private val appContext: Context = context.applicationContext
    private val ready = CompletableDeferred<Unit>()
    private val factory by lazy { SeriesPlayerFactory(appContext) }

    /** The episodes' rows (EpisodeItem), in the series' order. */
    var episodes: List<Any?> = emptyList()

    /** The episodes' titles; the list has one per episode. */
    var labels: List<String?> = emptyList()

    /** The episodes' packed cover hashes (base64), the list's placeholders. */
    var icons: List<String?> = emptyList()

    var currentMediaId: String? = null
    val trackerLazy: Lazy<Any?> = lazy { DefaultMediaTracker(owner) }
    var activePlayer: ManagedVideoPlayer? = null

    init {
        viewModelScope.launch {
            try {
                episodes = Episodes().load(owner).map { it.toSeriesItem() }
            } finally {
                ready.complete(Unit)
            }
        }
    }

    fun playerFactory(): SeriesPlayerFactory = factory

    /**
     * Waits until the episodes are read, for a caller that passes its continuation by hand (the
     * list's coroutine): the result, or COROUTINE_SUSPENDED until [continuation] is resumed.
     */
    @Suppress("UNCHECKED_CAST")
    fun awaitReady(continuation: Continuation<*>): Any? {
        val wait: suspend () -> Unit = { ready.await() }
        return (wait as Function1<Continuation<*>, Any?>).invoke(continuation)
    }

    /** Fills the list's titles and cover hashes from the episodes (ControllerLoadTask runs it off the main thread). */
    fun load() {
        val items = episodes.filterIsInstance<EpisodeItem>()
        labels = items.map { it.title }
        icons = items.map { it.cover }
    }

    /** Stops and frees the active player. */
    fun release() {
        activePlayer?.release()
        activePlayer = null
    }

    override fun onCleared() = release()
}

/** An episode as a row of the series: its title and video; the cover hash ("thumbHash") stands in the cover's place. */
fun EpisodeInfo.toSeriesItem(): EpisodeItem {
    val data = episode
    return EpisodeItem(
        data.getString("title"), story.getTitle(), story.getCoverImage(), false, null,
        if (isLocked()) EpisodeStatus.Locked else EpisodeStatus.Unlocked, null, data.getString("thumbHash"),
        null, data.getString("videoEpisodesUrl"), data.getString("htmlLink"), !isLocked(), false, false
    )
}

/** The media id of a series row: its video's URL. */
val EpisodeItem.mediaId: String? get() = videoUrl
