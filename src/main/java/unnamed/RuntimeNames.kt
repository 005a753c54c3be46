@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.ui.layout.Placeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonElement

// Runtime names: library classes whose decompiled users read members the library keeps private,
// written here with just those members, on the library's public API.

/**
 * A shown snackbar, as material's SnackbarHostState keeps it (its SnackbarDataImpl is private): its action or its
 * dismissal resumes the showSnackbar call that waits on [continuation], once. ActionReference's kinds 23 and 24 are
 * its performAction.
 */
class PendingSnackbar(
    override val message: String,
    override val actionLabel: String?,
    override val duration: SnackbarDuration,
    @JvmField val continuation: CancellableContinuation<SnackbarResult>,
) : SnackbarData {
    override fun performAction() {
        if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
    }

    override fun dismiss() {
        if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
    }
}

/** The states of a continuation that still waits (the coroutines library's NotCompleted). */
typealias SegmentMarker = kotlinx.coroutines.NotCompleted

/** The continuation's state as the coroutines library keeps it: a NotCompleted one still waits for its result. */
fun CancellableContinuation<*>.state(): Any? = (this as CancellableContinuationImpl<*>).state

/**
 * The movable content that TaskRunner2's branch 16 (the copy of ComposerImpl's insertMovableContentGuarded step)
 * is built for.
 */
typealias CompositionToken = androidx.compose.runtime.MovableContentStateReference

// Runtime names: the Compose runtime and Material pieces that the decompiled screens name in
// several ways, joined to the libraries' public API or written from their users.

/**
 * material3's bottom-sheet values (Hidden, Expanded, PartiallyExpanded) under the sheets' other names (the name
 * SheetValue itself is UiUtilsLibraryNames').
 */
typealias SheetDetent = androidx.compose.material3.SheetValue
typealias SheetPosition = androidx.compose.material3.SheetValue

/**
 * The folds the coroutines library runs over a context when a coroutine starts (its copyable thread-context
 * elements): kind 22 tells whether a context holds a copyable element, 23 copies each copyable element of the
 * parent's context for the child, 24 each of the context added to it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FoldLambda(@JvmField val marker: Byte, @JvmField val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(result: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        22 -> (result as Boolean) || element is CopyableThreadContextElement<*>
        23, 24 -> (result as? CoroutineContext ?: EmptyCoroutineContext) +
            (if (element is CopyableThreadContextElement<*>) element.copyForChild() else element)
        else -> throw IllegalArgumentException("fold kind $kind")
    }
}

/**
 * The node consumer that a JSON tree encoder hands its one result to (kotlinx serialization's encodeToJsonElement):
 * the element is stored in [ref], where the caller reads it back.
 */
class RefAssignLambda(@JvmField val ref: Ref.ObjectRef<Any?>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(element: Any?) {
        ref.element = element
    }
}

/** The same consumer under the tree converter's name. */
typealias CaptureLambda = RefAssignLambda

/**
 * A dialog button's click (the alert dialog's negative, kind 1, and positive, kind 2): its own action, then the
 * dialog's dismissal.
 */
class CombinedActionLambda(
    @JvmField val kind: Int,
    @JvmField val action: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
        onDismiss()
    }
}

/** The box's placement when it has no children (kind 1): nothing to place. */
class BoxPlacementLambdas(@JvmField val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {}
}

/**
 * The JSON tree encoder as JsonEncodeUtil drives it (kotlinx's writeJson; its JsonTreeEncoder is private): the value
 * is encoded with the codec's Json into its element tree, which goes to [consumer] once. The last argument is the
 * default mask of the encoder's constructor and changes nothing.
 */
class TreeEncoder(
    @JvmField val json: JsonCodec,
    @JvmField val consumer: (JsonElement) -> Unit,
    @JvmField val defaults: Int,
) {
    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        consumer(json.json.encodeToJsonElement(serializer, value))
    }
}
