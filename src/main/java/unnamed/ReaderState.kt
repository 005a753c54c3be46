package unnamed

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.parse.ParseObject
import com.parse.ParseUser
import fenbenor.me.services.AccountStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.kodein.di.DIAware
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/* The reader's state (ReadersViewModel): the episode shown and what it takes to move on. */

/** The application class under the name the reader's files use without importing it. */
typealias App = fenbenor.me.App

/** The application's DI container, once the account session is set up with it (App starts AccountSession). */
val fenbenor.me.App.Companion.di: DIAware
    get() = fenbenor.me.services.AccountSession.stores ?: AccountStore.di ?: error("The app's DI container is not set up yet")

/** The base of the app's view models. */
open class BaseViewModel : ViewModel()

fun viewModelScopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(context, block = block)

/** Logs what a view model's coroutines fail with, under the view model's name. */
class ViewModelErrorHandler(private val owner: ViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(owner.javaClass.simpleName, "coroutine failed", exception)
    }
}

/** An event with no value that any thread posts, for observers of the reader's moves. */
class PendingEvent : MutableLiveData<Unit?>() {
    fun post(value: Unit?) = postValue(value)
}

/** A story of the reader's navigation list. */
class NavigationItem(val id: String, val title: String?)

/* The story's fields as the reader reads them: id is the object id, encodedId the text id. */
val Story.id: String get() = getObjectId()
val Story.encodedId: String? get() = getTextId()
val Story.author: String? get() = getShortAuthor()
val Story.imageUrl: String? get() = getCoverImage()
val Story.description: String? get() = story.getString("description")
/** A story without a known format is read as a chat. */
val Story.type: ChatType get() = getContentType() ?: ChatType.chat

val EpisodeInfo.isFree: Boolean get() = !isLocked()
/** The episode's parts (its "parts" list). */
val EpisodeInfo.parts: State<List<ParseObject>?> get() = mutableStateOf(episode.getList<ParseObject>("parts"))

/** The episode shown: its story, its place among the episodes, what comes next, and its source. */
class EpisodeState(
    val story: Story,
    val totalEpisodes: Int,
    val episode: EpisodeInfo,
    val episodeIndex: Int,
    val isLastEpisode: Boolean,
    val episodes: List<EpisodeInfo>,
    val recommendations: List<Story>,
    val history: List<Any>,
    val parts: List<ParseObject>?,
    val position: Int,
    val nextEpisode: EpisodeInfo,
    val isPurchased: Boolean?,
    val source: String?,
    val sourceId: String?,
)

/** What the paywall gate learns of the episode shown: the playback it checks at the boundary. */
typealias PaywallEpisode = PlaybackRequest

fun EpisodePaywallGate.update(episode: PaywallEpisode) = checkBoundary(episode)

/* The premium flags as the reader reads them; the subscription is the premium shared with the user. */
val PremiumStatusManager.subscription get() = sharedPremium
val SharedPremium.isActive: Boolean get() = isActive()

/** Hands each episode state that the reader shows on to its paywall gate. */
class EpisodeObserverBlock(
    private val state: MutableState<EpisodeState?>,
    private val viewModel: ReadersViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { state.value }.collect { current ->
            if (current != null) viewModel.paywallGate().update(viewModel.toPaywallEpisode(current))
        }
    }
}

/** The user's reading progress per story, kept in the user's "progress" object. */
object ReadingProgress {
    fun save(storyId: String, episode: Int, lineNumber: Int, position: Long, time: Long) {
        val user = ParseUser.getCurrentUser() ?: return
        val all = user.getJSONObject("progress") ?: JSONObject()
        all.put(storyId, JSONObject().put("episode", episode).put("lineNumber", lineNumber).put("position", position).put("time", time))
        user.put("progress", all)
        user.saveEventually()
    }
}

/** The move to the next episode, by its trigger ("next episode" or the auto-listen button). */
class NextEpisodeEvent(story: Story, trigger: String, place: String?) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params[storyName] = story.getTitle()
        params[this.trigger] = trigger
        if (place != null) params[this.place] = place
    }

    override fun eventName(): String = "next episode"
}

fun SharedDataStore.saveEpisodeIndex(episodeIndex: Int, storyTextId: String?) {
    if (storyTextId != null) saveReaderEpisodeIndex(episodeIndex, storyTextId)
}
