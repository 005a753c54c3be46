package unnamed

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * The project's types of another version that CoroutineStepTask's bodies cast to, written as the
 * faces the bodies use; nothing in the tree implements them, so those bodies never run. Helper
 * lambdas whose own bodies are not in the tree throw NotImplementedError.
 */

/** Body 0: another version's paywall settings screen (offer texts by paywall place). */
abstract class SettingsFragment : Fragment() {
    abstract val companionState: State<CountryCodeProvider>
    abstract val binding: SettingsOfferBinding?
    abstract val offerText: String

    abstract fun paywallPlace(): String?
}

interface CountryCodeProvider {
    fun getCountryCode(continuation: Continuation<*>): Any?
}

interface SettingsOfferBinding {
    val titleText: TextView
    val subtitleText: TextView
    val checkoutButton: View
    val defaultOfferView: View
    val audioOfferLabel: View
    val audioOfferContainer: View
    val downloadOfferLabel: View
    val downloadOfferContainer: View
    val offerLabel: View
}

/** Bodies 1 and 2: a progress bar's animation. */
interface PaywallStateHolder {
    val animator: ProgressAnimator
}

/** Body 3: another version's offline paywall. */
abstract class OfflinePaywallFragment : Fragment() {
    abstract val productDetails: ProductDetails?
    abstract val purchaseService: Lazy<PurchaseSubmitter>
}

interface PurchaseSubmitter {
    fun submit(request: Any?, continuation: Continuation<*>): Any?
}

/** Body 4: a launch that opens its target after the adult-content consent. */
interface LaunchRequest {
    val targetId: String
}

/** Body 5: another version's story list, whose model's state it collects. */
interface StoryListStateHolder {
    val viewModel: Lazy<StoryListModel>
}

interface StoryListModel {
    val state: Flow<Any?>
}

/** Body 6: the reader's stored settings. */
interface ReaderSettingsHolder {
    fun preferences(): ReaderPreferences
}

interface ReaderPreferences {
    val prefs: android.content.SharedPreferences
}

/** Bodies 8, 16, 18 and 20: another version's sync, polling, token refresh and heartbeat. */
interface DataSyncRepository {
    fun sync(continuation: Continuation<*>): Any?
}

interface PollingWorker {
    fun poll(request: Any?, continuation: Continuation<*>): Any?
}

interface TokenRefresher {
    fun refresh(continuation: Continuation<*>): Any?
}

interface HeartbeatTask {
    var activeJob: Job?
    val pinger: Pinger
}

interface Pinger {
    fun ping()
}

/** Body 14: a pointer-input handler run with its holder. */
interface PointerInputHandlerHolder : androidx.compose.ui.input.pointer.PointerInputScope {
    val pointerInputHandler: androidx.compose.ui.input.pointer.PointerInputEventHandler
}

/** Body 15: another version's sign-in repository, whose block runs in a scope of its own. */
interface AuthRepository

object ScopeBuilders {
    @JvmStatic
    fun runInScope(block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { coroutineScope { block(this) } }
}

/** The repository's block; its body is not in the tree. */
class OpsBlock(val repository: AuthRepository, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = throw NotImplementedError("OpsBlock $kind: its body is not in the tree")
}

/** Body 17: a flow's values gathered into a box by a collector. */
interface FlowCollectorHolder {
    val source: FlowHolder
}

interface FlowHolder {
    val flow: Flow<Any?>
}

typealias Box = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/** The collector body 17 builds; its body is not in the tree. */
class FlowCollectorAdapter(val box: Box, val holder: FlowCollectorHolder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw NotImplementedError("FlowCollectorAdapter: its body is not in the tree")
}

/** Body 21: another version's video player controller. */
interface VideoPlayerHolder {
    fun controller(): VideoPlayerController
}

interface VideoPlayerController {
    fun update(force: Boolean, continuation: Continuation<*>): Any?
}

/** Another version's story repository, as a step of a state machine. */
fun StoryRepositoryImpl.loadStory(storyId: String, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { loadStory(storyId) }

/** The first value of a flow, as a step of a state machine. */
fun FlowTerminals.firstValue(flow: Flow<*>, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { FlowTerminals.first(flow) }

/** Body 12: another version's purchase of a story (its "purchasePlace" and "objectId" arguments). */
abstract class StoryPurchaseFragment : Fragment() {
    abstract val productDetails: ProductDetails?
    abstract val purchaseService: Lazy<PurchaseSubmitter>
}

/** Body 19: another version's video screen, which shows the loaded story at the chosen episode. */
abstract class EpisodeVideoActivity : android.app.Activity() {
    abstract val stories: Lazy<Any?>
    abstract val storyId: String
    abstract val selectedEpisode: Any?
    abstract val playbackOrigin: Any?

    abstract fun showContent(content: EpisodeContent)
}

/** The story as the other version's repository loads it. */
typealias StoryItemFromResult = Any

class EpisodeContent(val story: StoryItemFromResult, val episode: Any?, val origin: Any?)

/** Body 22: another version's onboarding, whose work runs with the application context. */
interface OnboardingContextHolder {
    val context: android.content.Context
}

/** The onboarding's work; its body is not in the tree. */
class OnboardingAction(val holder: OnboardingContextHolder, val kind: Int) : suspend (android.content.Context) -> Any? {
    override suspend fun invoke(p1: android.content.Context): Any? =
        throw NotImplementedError("OnboardingAction $kind: its body is not in the tree")
}

object ContextTasks {
    /** Runs [action] with [context], as a step of a state machine. */
    @JvmStatic
    fun runWithContext(context: android.content.Context, action: suspend (android.content.Context) -> Any?, continuation: Continuation<*>): Any? =
        suspendStep(continuation) { action(context) }
}

/** A pointer-input handler run on a scope, as a step of a state machine. */
fun androidx.compose.ui.input.pointer.PointerInputEventHandler.invoke(
    scope: androidx.compose.ui.input.pointer.PointerInputScope, continuation: Continuation<*>
): Any? = suspendStep(continuation) { with(this) { scope.invoke() } }
