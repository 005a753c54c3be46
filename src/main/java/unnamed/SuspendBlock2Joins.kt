package unnamed

import androidx.compose.runtime.Recomposer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import androidx.work.await

/*
 * The names SuspendBlock2's bodies give to library calls (the IO dispatcher, collectLatest, the
 * Recomposer's state, a view's composition context, Android's accessibility timeout) and to the
 * project's types of another version that its bodies cast to (nothing in the tree implements those
 * faces, so those bodies never run).
 */

/** The flows its bodies collect (the payment SDK's state among them). */
typealias FlowSource = Flow<Any?>
typealias StateStore = StateFlow<Any?>

/** The IO dispatcher. */
object IoScheduler {
    @JvmField
    val INSTANCE: CoroutineDispatcher = Dispatchers.IO
}

/** A state flow's value, as Java reads it. */
fun <T> StateFlow<T>.getValue(): T = value

/** Body 0: another version's search input (its debounce, suppression test and state). */
typealias SearchInput = Any

interface SearchInputHolder {
    val debounceMillis: Long
    val uiState: MutableStateFlow<Any?>

    fun isSuppressed(input: SearchInput): Boolean
}

/** Body 3: a local reference cell (a captured var). */
typealias ValueRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/** Body 9: another version's story download engine, whose cache loads a story once. */
interface StoryDownloadEngine {
    val storage: StoryDownloadStorage
}

interface StoryDownloadStorage {
    val loader: StoryCacheLoader
}

interface StoryCacheLoader {
    fun getOrLoad(url: String, block: Any?, continuation: Continuation<*>): Any?
}

/** The download body 9 runs; its body is not in the tree. */
class StoryFetchBlock(val engine: StoryDownloadEngine, val url: String, completion: Continuation<*>?, val kind: Int) :
    Function1<Continuation<*>, Any?> {
    override fun invoke(p1: Continuation<*>): Any? = throw NotImplementedError("StoryFetchBlock $kind: its body is not in the tree")
}

/** Body 11: another version's in-app purchase model. */
interface PurchaseViewModel {
    var purchaseStarted: Boolean
    val purchaseProcess: androidx.compose.runtime.State<Any?>
    val purchasePlace: String?
    val purchaseSource: String?
}

interface InAppPurchaseProcess {
    fun purchase(request: Any?, continuation: Continuation<*>): Any?
}

/** Bodies 12 to 15: another version's waits and loads. */
interface PendingJob {
    fun awaitCompletion(continuation: Continuation<*>): Any?
}

interface ReadySignal {
    fun await(continuation: Continuation<*>): Any?
}

interface RemoteRepository {
    val source: RemoteSource
}

interface RemoteSource {
    fun fetch(query: RemoteQuery, continuation: Continuation<*>): Any?
}

typealias RemoteQuery = Any

interface SetLoader {
    fun load(continuation: Continuation<*>): Any?
}

interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<*>): Any?
}

/** Body 19: a Recomposer's running state, collected until it ends, then the view's composition context cleared. */
typealias CompositionDriver = Recomposer

val Recomposer.runningState: StateFlow<Recomposer.State> get() = currentState

object FlowOperators {
    @JvmStatic
    fun collectLatest(flow: Flow<*>, block: suspend (Any?) -> Unit, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { flow.collectLatest { block(it) } }
}

object ViewCompositions {
    /** The composition context set on [view], if any. */
    @JvmStatic
    fun compositionContextOf(view: android.view.View): androidx.compose.runtime.CompositionContext? =
        view.getTag(androidx.compose.ui.R.id.androidx_compose_ui_view_composition_context) as? androidx.compose.runtime.CompositionContext
}

/** Bodies 21 and 22: another version's token refresh gate (its back-off, load job and view binder). */
interface TokenRefreshGate {
    var retryAttempt: Double
    val loadJob: Job
    val binder: TokenViewBinder?
}

interface TokenViewBinder {
    fun bind(view: androidx.constraintlayout.widget.ConstraintLayout)
}

/** Body 7: the social sign-in migration's work, queued and awaited. */
typealias MigrationConfig = MigrationRequest

object OperationAwaiter {
    /** Waits until the queued work's operation is done, as a step of a state machine. */
    @JvmStatic
    fun awaitDone(operation: androidx.work.Operation, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { operation.await() }
}

/** Body 17: the text copied to the clipboard ("userinfo"). */
typealias DisplayText = CharSequence
