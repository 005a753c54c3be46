package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/*
 * What MultiLambda2's cases 1, 6, 13, 17, 18, 22 and 24 capture where the short name means another
 * thing in the tree (LoadingState, StoryChatFragment, BottomSheetInsetTracker, PagingUtils,
 * ScreenContent, DpConverter, ErrorHandler): MultiLambda2 imports these under those names. Cases 1,
 * 6, 13 and 18 are another version's screens (faces nothing implements; their composables are not in
 * the tree); 17, 22 and 24 are library callbacks (paging's hints, Material 3's sheet anchors, a Parse
 * save callback). Only cases 3 and 15 are built by the tree.
 */

/** Case 1: another version's loading screen: its preferences, state and actions. */
interface LoadingContentHost {
    val preferences: Lazy<Any?>
    val contentState: Any?
    val contentActions: Any?
}

/** Case 1: the preferences that screen reads (the reader's preferences of that version). */
interface LoadingPreferences

/** Case 1's content composable; not in the tree. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadingIndicator.Companion.LoadingContent(
    host: LoadingContentHost, preferences: LoadingPreferences, state: Any?, actions: Any?, composer: Composer, changed: Int
): Unit = throw NotImplementedError("lost: the loading screen's content")

/** Case 6: another version's story chat screen, with its indicator's visibility. */
interface ChatIndicatorHost {
    val indicatorState: Any?
}

/** Case 6's side effect (kind 5 of that screen's merged lambda); its body is not in the tree. */
@Suppress("UNUSED_PARAMETER")
class StoryChatLambda(private val host: ChatIndicatorHost, private val kind: Int) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: the story chat's effect (StoryChatLambda $kind)")
}

/** Case 6's indicator composable; not in the tree. */
object VisibilityIndicator {
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun Content(visible: Boolean, composer: Composer, changed: Int): Unit =
        throw NotImplementedError("lost: the story chat's visibility indicator")
}

/** Case 13: another version's account slider screen: its model and the shown index. */
interface SliderScreenHost {
    val sliderModel: SliderModel
    val indexFlow: Flow<*>
}

interface SliderModel {
    val stateFlow: StateFlow<*>
}

interface SliderScreenState

/** Case 13's slider composable with its three actions; not in the tree (as SliderRenderer.render). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SliderRenderer.Content(
    state: SliderScreenState, position: Int, onFirst: (Any?) -> Unit, onSecond: (Any?) -> Unit, onThird: (Any?) -> Unit,
    composer: Composer, changed: Int
): Unit = throw NotImplementedError("lost: the account screen's slider composable")

/** A flow's values as Compose state, starting from [initial] (collectAsState with the composer in hand). */
object FlowCollect {
    @Suppress("UNUSED_PARAMETER")
    fun collectWithInitial(flow: Flow<*>, initial: Any?, composer: Composer, changed: Int): State<*> =
        ScreenComposeCalls.collectAsState(flow, initial, composer)
}

/** Case 17: whether paging's new viewport hint replaces the last one for that end (the stand-in hints carry nothing: only when there is none). */
object HintPriority {
    @Suppress("UNUSED_PARAMETER")
    fun shouldReplace(hint: z2g, previous: z2g?, loadType: androidx.paging.LoadType): Boolean = previous == null
}

/** Case 18: another version's screen content, drawn with the composer in hand. */
interface ScreenContentFace {
    @Suppress("FunctionName")
    fun Content(composer: Composer, changed: Int)
}

/** Case 22: Material 3's sheet anchors read the constraints' largest height. */
fun Constraints.Companion.resolve(constraints: Constraints): Float = constraints.maxHeight.toFloat()

/** The constraints as case 22 hands them on (compose-ui keeps their packed field internal). */
val Constraints.value: Constraints get() = this

/** Case 24: a Parse save's callback, told of the exception (null: saved). */
typealias ParseErrorCallback = (com.parse.ParseException?) -> Unit

/** Case 26: the router's state before and after a route change (PlayerFragment's route handler takes both). */
interface RouterState
