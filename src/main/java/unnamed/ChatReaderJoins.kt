package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import fenbenor.me.MainActivity
import fenbenor.me.offline.DownloadedStoryStorage
import org.json.JSONObject

/*
 * The chat reader's pieces that StoryFragment (the chat screen) and its actions (ReaderActionRunner,
 * StartStoryCoroutine) use: where an episode resumes, and the names they give the progress, the media
 * connection, the story's loaders and the activity's messages.
 */

/** The chat reader's episode and where it resumes; refresh takes the resume point as the line reached. */
class ReadActivityHolder(
    val episode: StoryEpisode?,
    val reader: StoryFragment,
    val navigator: Router,
    val story: Story,
) {
    var resumePoint: Int? = null

    fun refresh() {
        resumePoint?.let { if (it > reader.currentIndex) reader.currentIndex = it }
    }
}

/** The reader's check of a text: present and not blank. */
object ContentChecks {
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}

/** The story's progress under the chat reader's name. */
typealias PlaybackUtils = StoryProgressUtils

/** The saved progress of the story [storyId], its line as text; null when it has none. */
fun StoryProgressUtils.progressOf(storyId: String): SavedLine? =
    getStoryProgress(storyId)?.let { SavedLine(it.lineNumber.toString()) }

/** A saved progress's line, as the timer prompt's check reads it. */
class SavedLine(val text: String?)

/** The key the story's progress is kept under: its object id. */
fun Story.progressSource(): String = getObjectId()

/** The story's kind, as the price check takes it. */
fun Story.slug(): StoryType = getContentType() ?: ChatType.chat

/** The media connection's controls (null until it connects) and its callbacks' register. */
fun MediaConnection.controls(): MediaControllerCompat.TransportControls? = transportControls()

val MediaConnection.controllerCallbacks: MediaCallbacks get() = MediaCallbacks(this)

class MediaCallbacks(private val connection: MediaConnection) {
    fun register(observer: Observer<MediaMetadataCompat>) = connection.metadata.observeForever(observer)

    fun unregister(observer: Observer<MediaMetadataCompat>) = connection.metadata.removeObserver(observer)
}

/** The story's episodes, each with its place in the list. */
suspend fun Episodes.loadEpisodes(story: Story): List<StoryEpisode> {
    val loaded = load(story).map { it.episode }
    return loaded.indices.map { StoryEpisode(loaded, it) }
}

/** The downloaded copy's episodes of the story [objectId]; null when it has none. */
suspend fun DownloadedStoryStorage.loadStoryEpisodes(objectId: String): List<StoryEpisode>? {
    val directory = loadStoryData(objectId) ?: return null
    val episodes = readEpisodeManifests(directory)?.map { DownloadedStoryStorage.toParseObject(JSONObject(it.rawParseJson)) }
    return if (episodes.isNullOrEmpty()) null else episodes.indices.map { StoryEpisode(episodes, it) }
}

/** What runs once the chat reader's story has its episodes. */
typealias ReaderTask = () -> Unit

/** The gate's hold on a story that waits to be opened. */
class ReaderGateScope {
    var pendingId: String? = null
}

/** A premium reader's list has no ad's place. */
fun PremiumStatusManager.hasAdFlag(): Boolean = isPremium()

/** The chat's navigation is reset when its audio is not paused: the player panel closes. */
fun Router.resetNavigation() = clear()

/** Shows [message] as a snackbar over the activity's screen. */
fun MainActivity.showError(message: String) {
    (binding?.mainCoordinator as CoordinatorLayout?)?.let { AuthFlowUi.showSnackbar(message, it, null) }
}

/** The story's load shows no progress of its own: the chat shows its list once the episodes are in. */
fun MainActivity.showProgress() = log("MainActivity", "loading")

fun MainActivity.hideProgress() = log("MainActivity", "loaded")

fun MainActivity.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
