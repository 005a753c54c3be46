@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.OfflineRepository

/*
 * The names StatefulSuspendLambda's bodies give to the types they cast to. Most bodies belong to
 * another version of the screens (the reader, the search suggestions, the story screen) whose
 * classes the tree does not hold: those types are written here as the faces the bodies use, and
 * nothing in the tree implements them, so those bodies never run. Helper lambdas whose own bodies
 * are not in the tree throw NotImplementedError.
 */

/** Body 0: an action run on the runner, then the handle it held is disposed. */
typealias RunnerAction = ActionRunner.() -> Unit
typealias DisposableResource = io.reactivex.disposables.Disposable

/** Bodies 1 to 4: a handler called with an event of one of two sources (and a value). */
typealias SuspendAction2 = suspend (Any?, Any?) -> Any?
typealias SuspendAction3 = suspend (Any?, Any?, Any?) -> Any?
typealias PrimaryEvent = Any
typealias SecondaryEvent = Any

interface PrimaryEventSource {
    val primaryHandler: Any?
}

interface SecondaryEventSource {
    val secondaryHandler: Any?
}

/** Body 5: a snapshot state read as a flow (Compose's snapshotFlow) into a produced state. */
fun StateFlows.observe(block: () -> Any?): Flow<Any?> = snapshotFlow(block)
typealias ValueProducerScope = ProduceStateScope<Any?>

/** The read of a state holder's value that body 5 observes; its body is not in the tree. */
class StateReader(val holder: StateHolder, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = throw NotImplementedError("StateReader $kind: its body is not in the tree")
}

/** Hands each value body 5 observes on; its body is not in the tree. */
class StateForwarder(
    val scope: ValueProducerScope,
    val holder: StateHolder,
    val state: MutableObservableValue,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw NotImplementedError("StateForwarder $kind: its body is not in the tree")
}

/** Body 6: a collector that hands values to [downstream] through [target]; its body is not in the tree. */
interface ForwardTarget

class ForwardingCollector(val kind: Int, val downstream: FlowCollector<Any?>?, val target: Any?) : FlowCollector<Any?> {
    /** SuspendBlock2's body 6 builds it with its send target alone. */
    constructor(target: SendTarget, kind: Int) : this(kind, null, target)

    override suspend fun emit(value: Any?) = throw NotImplementedError("ForwardingCollector $kind: its body is not in the tree")
}

/** Body 8: a lock that blocks user input while it is held. */
typealias InputPriority = MutatePriority

interface InputBlocker {
    suspend fun acquire(priority: InputPriority)

    fun isHeld(): Boolean
}

/** The test body 8 waits on after the lock; its body is not in the tree. */
class ReleaseCheck(val blocker: InputBlocker, completion: kotlin.coroutines.Continuation<*>?, val kind: Int) :
    suspend (Boolean) -> Boolean {
    override suspend fun invoke(p1: Boolean): Boolean = throw NotImplementedError("ReleaseCheck $kind: its body is not in the tree")
}

/** The overlap of two rectangles (empty edges when they do not meet). */
fun Bounds.intersect(other: Bounds): Bounds = Bounds().also {
    it.left = maxOf(left, other.left)
    it.top = maxOf(top, other.top)
    it.right = minOf(right, other.right)
    it.bottom = minOf(bottom, other.bottom)
}

/** Body 10: the subscribe intent of another version's subscription screen. */
interface SubscriptionRequest {
    val storyId: String?
}

interface SubscriptionModel {
    val storyRepository: Any?
    val analytics: SubscriptionAnalytics
}

interface SubscriptionAnalytics {
    fun track(event: SubscriptionEvent, value: Any?)
}

/** The events body 10 tracks: a subscribe intent with the story's id. */
enum class SubscriptionEvent { SubscribeIntent }

interface StoryRepositoryImpl {
    suspend fun loadStory(storyId: String): Any?
}

/** The story id in use when the request names none: not in the tree, so there is none. */
object StoryIdResolver {
    fun resolve(): String? = null
}

/** Body 11: a batch of indexed values loaded at once, with a progress mark. */
interface IndexedBatchSource {
    val loader: Any?
    val progress: Any?
}

interface BatchLoader {
    suspend fun loadAll(): Any?
}

/** Body 12: a session registered with its registry before its block runs. */
typealias ActiveSession = () -> Unit

interface SessionRegistry {
    fun register(callback: Any?)
}

typealias SessionBlock = suspend (Any?) -> Any?

/** Body 13: another version's search suggestions request. */
interface SearchSuggestService {
    suspend fun searchV3Suggest(params: SuggestParams, query: String): Any?
}

typealias SuggestParams = SearchRequestBuilder

object QueryText {
    /** The first [max] characters of [text]. */
    fun limit(max: Int, text: String): String = if (text.length <= max) text else text.substring(0, max)
}

object SuggestionDefaults {
    /** No suggestions. */
    val EMPTY: Any? = null
}

object JsonMapping {
    /** [text] read by [json] (a kotlinx Json) into a JSON element. */
    fun parse(json: Any?, text: String): Any? = (json as kotlinx.serialization.json.Json).parseToJsonElement(text)
}

/** Bodies 17 to 19: another version's reader screen. */
interface ReaderFragment {
    val endEpisodeModel: EndEpisodeModel
    var story: Story?
    val episodeIndex: Int
    val accessState: ReaderAccess
    val isOfflineMode: Boolean
    val storyRepository: Any?
    val offlineRepository: OfflineRepository
    val storyTextId: String
    val readerArgs: ReaderArgs
    val isClosing: Boolean
    val errorHandler: CoroutineExceptionHandler
    val parentFragmentManager: androidx.fragment.app.FragmentManager
    val readerModel: ReaderModel
    var appearance: ReaderAppearance?
    val viewLifecycleOwner: androidx.lifecycle.LifecycleOwner
    val hasStaticContent: Boolean
    val staticContent: ReaderSlides?
    val storyHolder: androidx.compose.runtime.State<ReaderSlides?>
    val itemFactory: SlideFactory
}

interface EndEpisodeModel {
    val params: ParamsPublisher
}

interface ParamsPublisher {
    fun publish(params: fenbenor.me.presentation.prose.EndEpisodeFragmentParams)
}

interface ReaderAccess {
    val isGranted: Boolean
}

interface ReaderArgs {
    val resumeTarget: ReaderResumeTarget
}

interface ReaderSetting {
    val current: Any?

    fun observe(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<Any?>)
}

interface ReaderModel {
    val theme: ReaderSetting
    val fontSize: ReaderSetting
    val lineSpacing: ReaderSetting
    val autoScroll: ReaderSetting

    fun loadSettings(storyTextId: String): Job
}

typealias ReaderTheme = Any

/** The reader's look: theme, text size, line spacing, overrides and auto-scroll. */
class ReaderAppearance {
    var theme: ReaderTheme? = null
    var fontSize: Int = 0
    var lineSpacing: Int = 0
    var overrides: Any? = null
    var autoScroll: Boolean = false
}

/** What the reader does with a changed setting; its body is not in the tree. */
class ReaderObserver(val fragment: ReaderFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = throw NotImplementedError("ReaderObserver $kind: its body is not in the tree")
}

/** Body 21: the story screen's source event for the page shown. */
typealias UiStateHolder = MutableValueState

interface StoryEventsModel {
    fun onEvent(event: SourceEvent)
}

interface StoryUiState {
    val story: Story
}

data class SourceEvent(val storyId: String?, val page: Int, val source: String)

/** Body 23: the pager's pointer handling. */
typealias InputScopeImpl = androidx.compose.ui.input.pointer.PointerInputScope
typealias PagerController = PageIndicator

suspend fun InputScopeImpl.awaitEvents(block: suspend androidx.compose.ui.input.pointer.AwaitPointerEventScope.() -> Any?) {
    awaitPointerEventScope { block() }
}

/** The pager's gesture handling; its body is not in the tree. */
class PointerHandlerTask(
    val pager: PagerController,
    val state: MutableObservableValue,
    completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int
) : suspend (androidx.compose.ui.input.pointer.AwaitPointerEventScope) -> Any? {
    override suspend fun invoke(p1: androidx.compose.ui.input.pointer.AwaitPointerEventScope): Any? =
        throw NotImplementedError("PointerHandlerTask $kind: its body is not in the tree")
}

/** Body 24: another version's search query model. */
abstract class QueryViewModel : androidx.lifecycle.ViewModel() {
    abstract fun reset()

    abstract fun attach(state: MutableObservableValue)
}

/** The query load body 24 launches; its body is not in the tree. */
class QueryLoadTask(val model: QueryViewModel, val query: String, val extra: Any?, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = throw NotImplementedError("QueryLoadTask: its body is not in the tree")
}

/** Body 14: a channel flow's values, produced in the collector's scope (kotlinx's ChannelFlow.produceImpl). */
typealias ChannelSource = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>

fun ChannelSource.openChannel(scope: CoroutineScope): kotlinx.coroutines.channels.ReceiveChannel<Any?> = produceImpl(scope)

/** Body 22: a list scrolled to its last item. */
typealias ListScrollState = androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToEnd(size: Int, state: ListScrollState) {
    if (size > 0) state.scrollToItem(size - 1)
}

/** Body 17: the story the end of an episode offers, as the params read it. */
val Story.id: String get() = getObjectId()
val Story.contentId: String get() = contentId()
val Story.imageUrl: String? get() = getCoverImage()
val Story.description: String? get() = story.getString("description")
val Story.format: ChatType? get() = format()

/** Body 17: whether the episode is locked. */
val EpisodeInfo.isLocked: Boolean get() = isLocked()

/** Body 11's progress mark; its body is not in the tree. */
fun ProgressTracker.start(): Unit = throw NotImplementedError("the batch progress mark is not in the tree")

/** Body 25: a value made by a block, then sent. */
interface SuspendSupplier {
    val block: suspend () -> Any?
}

/** Body 26 and 27: another version's story screen host. */
enum class ScreenState { DEFAULT }

interface StoryHost {
    val stateRepository: StateRepository
    val offlineRepository: OfflineRepository
    val analytics: Any?
}

interface StateRepository {
    fun observe(contentId: String?): Flow<Any?>
}

/** The offline story load body 27 runs on the IO dispatcher; its body is not in the tree. */
class OfflineStoryTask(val offline: OfflineRepository, val storyId: String, val analytics: Any?, completion: kotlin.coroutines.Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = throw NotImplementedError("OfflineStoryTask $kind: its body is not in the tree")
}
