@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE"
)

// AppHelpers' names for the library types and members its copies of the foundation text field's helpers and of
// Material's snackbar host use: the text field's state and selection manager (foundation's internal ones), the
// text input service and session, the snapshot's non-observed reads, and the snackbar host's state and data.
package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.Modifier
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import unnamed.authflow.RestartBlock

typealias TextFieldStateHolder = LegacyTextFieldState
typealias SelectionManager = TextFieldSelectionManager
typealias TextInputServiceRef = androidx.compose.ui.text.input.TextInputService
typealias TextLayoutValue = TextLayoutResult
typealias Screen = androidx.compose.material.SnackbarData
typealias ScreenStack = androidx.compose.material.SnackbarHostState

/** The field's edit processor (its buffer and the last value sent to the input service). */
val LegacyTextFieldState.editProcessor: EditProcessor get() = processor
/** The field's IME-action callback. */
val LegacyTextFieldState.onImeAction: (ImeAction) -> Unit get() = onImeActionPerformed
/** The field's last text layout, if it was laid out (its text layout read through Java: Kotlin sees the package's
 *  `value` extensions before the internal layout holder's own member). */
fun LegacyTextFieldState.getLayoutResult(): LayoutResultHolder? = layoutResult?.let { LayoutResultHolder(AppHelpersComposeCalls.layoutOf(it)) }

/** A text field's laid-out text. */
class LayoutResultHolder(@JvmField val value: TextLayoutResult)
fun LegacyTextFieldState.getLayoutCoordinates(): LayoutCoordinates? = layoutCoordinates
fun LegacyTextFieldState.hasFocus(): Boolean = hasFocus
/** Set while the text delegate changed and the layout has not been redone yet. */
val LegacyTextFieldState.isLayoutStale: Boolean get() = isLayoutResultStale

/** The processor's current value. */
val EditProcessor.value: TextFieldValue get() = toTextFieldValue()

/** The value the manager works on. */
fun TextFieldSelectionManager.currentValue(): TextFieldValue = value
fun TextFieldSelectionManager.showToolbar() = showSelectionToolbar()
fun TextFieldSelectionManager.hideToolbar() = hideSelectionToolbar()

/** The direction of the bidi run at [offset]. */
fun TextLayoutResult.directionAt(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

/** Reads outside snapshot observation, as Snapshot.withoutReadObservation makes them. */
object SnapshotHelpers {
    /** This thread's snapshot, or null outside one (the global snapshot is then current). */
    @JvmStatic fun currentSnapshot(): Snapshot? = Snapshot.currentThreadSnapshot
    @JvmStatic fun enterNonObservable(snapshot: Snapshot?): Snapshot? = Snapshot.makeCurrentNonObservable(snapshot)
    @JvmStatic fun restoreSnapshot(snapshot: Snapshot?, previous: Snapshot?, observer: ((Any) -> Unit)?) =
        Snapshot.restoreNonObservable(snapshot, previous, observer)
}

/** Tells the input session where the focused text (the cursor or selection) is on screen. */
object InputSessionUpdater {
    @JvmStatic fun updateLayout(
        value: TextFieldValue, delegate: TextDelegate, layout: TextLayoutResult, coordinates: LayoutCoordinates,
        session: TextInputSession, hasFocus: Boolean, offsetMapping: OffsetMapping,
    ) = TextFieldDelegate.notifyFocusedRect(value, delegate, layout, coordinates, session, hasFocus, offsetMapping)
}

/** A selection handle of the text field (foundation's TextFieldSelectionHandle). */
fun ComposeFunctions.selectionHandle(
    isStartHandle: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager, composer: Composer, changed: Int,
) = AppHelpersComposeCalls.selectionHandle(isStartHandle, direction, manager, composer, changed)

/** The text field's content in its context-menu area (cut, copy, paste, select all). */
fun UiFunctions.withTextFieldContextMenu(manager: TextFieldSelectionManager, content: ComposableLambda, composer: Composer, changed: Int) =
    AppHelpersComposeCalls.contextMenuArea(manager, content, composer, changed)

/** TextFieldContainer's restart block. */
class ContainerRestart(
    val modifier: Modifier, val manager: TextFieldSelectionManager, val content: ComposableLambda, changed: Int, val kind: Int,
) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AppHelpers.TextFieldContainer(modifier, manager, content, composer, changed)
}

/** UpdateSelectionHandles' restart block. */
class SelectionHandlesRestart(val manager: TextFieldSelectionManager, val visible: Boolean, changed: Int) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AppHelpers.UpdateSelectionHandles(manager, visible, composer, changed)
}
typealias InputSessionRef = androidx.compose.ui.text.input.TextInputSession

typealias IndicationSpec = androidx.compose.foundation.Indication

/** The tri-state toggle modifier (foundation's triStateToggleable). */
fun TriStateToggleElement(
    state: androidx.compose.ui.state.ToggleableState, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    indication: androidx.compose.foundation.Indication?, enabled: Boolean, role: androidx.compose.ui.semantics.Role?, onClick: Function0<Any?>,
): Modifier = Modifier.triStateToggleable(state, interactionSource, indication, enabled, role) { onClick() }

/** The same toggle for an indication that is not a node factory (foundation makes its interaction source). */
fun IndicatedToggleFactory(
    indication: androidx.compose.foundation.Indication?, state: androidx.compose.ui.state.ToggleableState, enabled: Boolean,
    role: androidx.compose.ui.semantics.Role?, onClick: Function0<Any?>,
): Modifier = Modifier.triStateToggleable(state, null, indication, enabled, role) { onClick() }

/** A key-event modifier: [onKeyEvent] hears key events after the focused child, [onPreKeyEvent] before it; each
 *  answers true when it consumed the event. */
fun PointerCallbacksElement(onKeyEvent: Function1<Any?, Any?>?, onPreKeyEvent: Function1<Any?, Any?>?): Modifier {
    var modifier: Modifier = Modifier
    if (onKeyEvent != null) modifier = modifier.onKeyEvent { onKeyEvent(it) as Boolean }
    if (onPreKeyEvent != null) modifier = modifier.onPreviewKeyEvent { onPreKeyEvent(it) as Boolean }
    return modifier
}

/** Another name the merged lambdas give AppHelpers' colour resource read (the theme's colour of [id], packed). */
fun AppHelpers.Companion.colorResource(composer: Composer, id: Int): Long = getColorResource(composer, id)
