package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/*
 * The names SuspendLambdaDispatch's bodies give to library calls (DataStore's preferences, the
 * lifecycle's repeat, coroutine scopes and contexts) and to the project's types of another version
 * that its bodies cast to (nothing in the tree implements those faces, so those bodies never run).
 */

/** Body 9: MutatePriority.UserInput, and the guarded body run in a new scope. */
typealias lh8 = androidx.compose.foundation.MutatePriority

object ntf {
    @JvmStatic
    fun C(block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { coroutineScope { block(this) } }
}

/** Body 10: another version's trial screen. */
interface TrialScreen {
    val purchaseHandler: Lazy<Any?>
}

interface PurchaseHandler {
    fun purchase(request: Any?, continuation: Continuation<*>): Any?
}


/** Bodies 12 to 14: another version's offline downloads. */
interface OfflineController {
    val offlineManager: fenbenor.me.offline.OfflineManager
    val checkAvailability: Any?
    val onAvailable: Any?
}

interface OfflineEpisode

enum class Availability { AVAILABLE, UNAVAILABLE }

interface OfflineScreenModel {
    val offlineManager: Lazy<Any?>
}

/** The two jobs the offline screen starts after a refresh; their bodies are not in the tree. */
class s24(val model: OfflineScreenModel, completion: Continuation<*>?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw NotImplementedError("s24 $kind: its body is not in the tree")
}

/** Body 15: another version's next-episode screen. */
interface NextEpisodeScreen {
    val episodeRepository: Lazy<Any?>
}

interface DefaultEpisodeRepository {
    fun loadEpisode(id: String, continuation: Continuation<*>): Any?
}

/** Body 16: a loader shown over the activity while a job runs. */
typealias vj6 = axc

fun axc.isActive(): Boolean = job.isActive

fun axc.A(continuation: Continuation<*>): Any? = suspendStep(continuation) { job.join() }

/** Body 18: each value of a flow sent on to a producer's channel. */
typealias cva = ProducerScope<Any?>
typealias ezc = Flow<Any?>

class xd2(val producer: cva?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        producer!!.send(value)
    }
}

/** Body 19: the main dispatcher that runs at once, and the context that can't be cancelled. */
object no7 {
    @JvmStatic
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}

val MainCoroutineDispatcher.g: MainCoroutineDispatcher get() = immediate

object cb9 {
    @JvmStatic
    val c: CoroutineContext get() = NonCancellable
}

/** withContext as a step of a state machine. */
fun ao0.g0(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { withContext(context) { block(this) } }

/** Body 22: another version's selection store. */
interface SelectionStore {
    fun update(selection: Set<*>, continuation: Continuation<*>): Any?
}

/** Bodies 23 and 24: the Java face of a preferences DataStore (edit and read). */
interface JavaDataStorage {
    val editing: AtomicBoolean
    val dataStore: DataStore<Preferences>
}

/** DataStore's data, as Java reads it. */
fun <T> DataStore<T>.getData(): Flow<T> = data

typealias tg8 = Preferences
typealias yqa = Preferences.Key<Any>

/** The value stored under [key], if any. */
fun Preferences.c(key: Preferences.Key<Any>): Any? = get(key)

/** The edit step: [block] applied to a mutable copy of the preferences. */
class m03(val block: (Any?) -> Any?, completion: Continuation<*>?, val kind: Int) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(p1: Preferences): Preferences {
        val mutable: MutablePreferences = p1.toMutablePreferences()
        block(mutable)
        return mutable
    }
}

object tj5 {
    /** DataStore.updateData as a step of a state machine. */
    @JvmStatic
    fun o0(dataStore: DataStore<Preferences>, transform: suspend (Preferences) -> Preferences, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { dataStore.updateData(transform) }
}

object i35 {
    /** The first value of [flow], as a step of a state machine. */
    @JvmStatic
    fun c(flow: Flow<*>, continuation: Continuation<*>): Any? = suspendStep(continuation) { flow.first() }
}

/** Body 27: a block repeated each time the lifecycle reaches a state. */
interface t87 {
    val b: Lifecycle
}

typealias dh = suspend CoroutineScope.() -> Unit

object bgc {
    @JvmStatic
    fun j0(lifecycle: Lifecycle, state: Lifecycle.State, block: dh, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { lifecycle.repeatOnLifecycle(state, block) }
}

/**
 * Another version's purchase request (a product, the place it was bought from and its source), which
 * the trial screen, the offline paywall and the purchase models of the merged bodies build; the app's
 * own PurchaseRequest is a user snapshot with a version.
 */
data class ProductPurchaseRequest(val productId: String, val place: String?, val source: String?)

fun PurchaseRequest(productId: String, place: String?, source: String?): ProductPurchaseRequest =
    ProductPurchaseRequest(productId, place, source)

/* Bodies 3 and 4: the faces of another version's player screen (its model is PlayerScreenModel). */

/** A value of that screen's model, read (k) and set (q). */
interface ScreenValue {
    fun k(): Any?

    fun q(value: Any?)
}

/** What the screen's events end with. */
typealias ActionOutcome = ShareOutcome

/** The screen's events. */
sealed interface PlayerScreenEvent

class WatchClicked(val activity: android.app.Activity) : PlayerScreenEvent

class WatchAgainClicked(val activity: android.app.Activity) : PlayerScreenEvent

class UnlockClicked(val index: Int, val reason: Any?, val entryPoint: Any?) : PlayerScreenEvent

data object CoverPauseClicked : PlayerScreenEvent

data object CloseClicked : PlayerScreenEvent

data object ProgressFlagToggled : PlayerScreenEvent

data object EpisodeInfoClicked : PlayerScreenEvent

data object SoundToggled : PlayerScreenEvent

data object FullscreenClicked : PlayerScreenEvent

data object VideoPauseClicked : PlayerScreenEvent

data object EpisodeMenuClicked : PlayerScreenEvent

data object StoryOptionsClicked : PlayerScreenEvent

/** The player's list and where it stands. */
interface PlayerState {
    val items: List<Any?>?
    val position: Int
}

interface PlayerItem {
    val content: Any?
}

/** An item that the episode launcher opens. */
interface LauncherContent

interface EpisodeLauncher {
    fun open(position: Int, storyId: String?): Any?
}

/** Body 3: the episode handler and its action. */
interface EpisodeHandler {
    fun handle(action: HandleEpisode, continuation: Continuation<*>): Any?
}

data class HandleEpisode(val episode: Episode)

interface AudioController {
    val connection: MediaConnection
}

interface VideoController {
    val player: androidx.media3.common.Player
}

/** The video playing on the screen, with its player's volume (Z), position (i, j) and play state (p). */
interface VideoSession {
    val player: VideoSessionPlayer
    val storyName: String?
    val episodeId: String?
}

interface VideoSessionPlayer {
    val Z: Float

    fun Z()

    fun T(volume: Float)

    fun i(): Int

    fun j(): Long

    fun p(): Boolean
}

/** A load result's value, or null when it failed or is missing. */
object LoadResults {
    @JvmStatic
    fun dataOrNull(result: LoadResult<*>?): Any? = (result as? LoadSuccess<*>)?.value
}

/** An episode's ids and its story's, as that screen reads them: the story's id and title, the episode's id. */
fun EpisodeInfo.storyId(): String = story.getObjectId()

fun EpisodeInfo.storyName(): String? = story.getTitle()

fun EpisodeInfo.episodeId(): String? = episode.objectId

fun EpisodeInfo.id(): String? = episode.objectId

/*
 * Body 4's episode-order toggle: the story's saved progress (StoryProgressUtils) and its order flag
 * (isEpisodesAscending, the field that the compiled copy replaces), saved into the user's progress.
 */
typealias StoryProgressStore = StoryProgressUtils

fun StoryProgressUtils.progressFor(storyId: String): CoverSize? = getStoryProgress(storyId)

val CoverSize.enabled: Boolean? get() = isEpisodesAscending

fun fenbenor.me.services.AccountSession.updateStoryProgress(entries: Map<String, org.json.JSONObject>) = updateMap(entries)

/** The standard library's mapOf under its short name. */
object ur7 {
    @JvmStatic
    fun <K, V> h(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
