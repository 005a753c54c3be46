// Stand-in for library internals that SearchActionFunction's library cases call (Compose foundation's clickable node, text field key input and context menu; Room's multi-instance invalidation): only the members called, nothing implements them, so nothing is typed, shown or broadcast.
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.IMultiInstanceInvalidationService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A clickable node's focus handling: its key presses, its press and its interaction source. */
interface ClickableInteractionNode {
    val keyPressInteractions: KeyPressInteractions
    val interactionSource: MutableInteractionSource?
    var pressInteraction: PressInteraction.Press?

    fun initializeInteractions()

    fun onFocusLost()

    fun coroutineScope(): CoroutineScope
}

/** The presses of held keys, as a scatter map's slot tags (metadata) and values (elements). */
interface KeyPressInteractions {
    val elements: Array<Any?>
    val metadata: LongArray

    fun clear()
}

typealias PressEvent = PressInteraction.Press

/** Cancels a press that focus loss ends: emits its Cancel to the node's interaction source. */
class CancelPressTask(
    val node: ClickableInteractionNode,
    val press: PressInteraction.Press,
    completion: Continuation<*>?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { node.interactionSource?.emit(PressInteraction.Cancel(press)); Unit }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** A text node that shows a context menu at a position. */
interface ContextMenuNode : CompositionLocalConsumerModifierNode {
    fun coroutineScope(): CoroutineScope
}

/** Who shows context menus; nothing provides one, so no menu is shown. */
interface ContextMenuHost

object LocalContextMenu {
    val key: ProvidableCompositionLocal<ContextMenuHost?> = staticCompositionLocalOf { null }
}

class ContextMenuRequest(val node: ContextMenuNode, val offset: Long)

class ShowContextMenuTask(
    val node: ContextMenuNode,
    val offset: Long,
    val host: ContextMenuHost,
    val request: ContextMenuRequest,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** An owner of registered callbacks. */
interface ListenerHolder {
    val callbacks: CallbackList
}

interface CallbackList {
    fun register(callback: Function1<*, *>)
}

/** A text field's hardware-key handling: its value, layout, selection state and edit sink. */
interface TextKeyInputHandler {
    val selectionState: SelectionCache
    val editable: Boolean
    val deadKeyCombiner: DeadKeyCombiner
    val currentValue: TextFieldValue
    val offsetMapping: OffsetMapping
    val layoutState: TextLayoutHolder
    val onValueChange: (TextFieldValue) -> Unit
    val interactionState: KeyInputState

    fun commit(commands: List<EditCommand>)
}

/** The remembered x position of vertical cursor moves. */
interface SelectionCache {
    var cachedX: Float?
}

/** A dead key (an accent) waiting for the next character. */
interface DeadKeyCombiner {
    var pendingDeadChar: Int?
}

interface TextLayoutHolder {
    fun layoutResult(): TextLayoutResult?
}

interface KeyInputState {
    var keyInputHandled: Boolean
}

/** A key command's working copy of the text and selection. */
class PreparedTextSelection(
    value: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutResult: TextLayoutResult?,
    val state: SelectionCache,
) {
    var selection: TextRange = value.selection
    var text: String = value.text
}

/** Runs a key command on a prepared selection; this stand-in moves nothing. */
class KeyCommandExecutor(
    val command: TextKeyCommand,
    val handler: TextKeyInputHandler,
    val consumed: kotlin.jvm.internal.Ref.BooleanRef,
    val kind: Int,
) : Function1<PreparedTextSelection, Unit> {
    override fun invoke(selection: PreparedTextSelection) = Unit
}

/** A database's invalidation tracker: its observers under their lock. */
interface InvalidationBroadcaster {
    val lock: Lock
    val observers: Map<Any?, Any?>
}

/** An observer with the ids and names of the tables it follows. */
interface ObserverEntry {
    val tableIds: IntArray
    val tableNames: Array<String>
    val singleTableSet: Set<String>
    val observer: InvalidationObserver
}

interface InvalidationObserver {
    val client: Any?
}

/** Another process's invalidation client. */
interface MultiInstanceClient {
    val stopped: AtomicBoolean
    val service: IMultiInstanceInvalidationService?
    val clientId: Int
}

class StringSetBuilder {
    val items = LinkedHashSet<String>()

    fun add(name: String) {
        items.add(name)
    }
}

/** The FP SDK's dispatchers (its worker runs on the IO pool). */
object SdkDispatchers {
    val workerContext: kotlin.coroutines.CoroutineContext get() = kotlinx.coroutines.Dispatchers.IO
}

val DispatcherRegistry.shared: SdkDispatchers get() = SdkDispatchers
