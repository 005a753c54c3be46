/*
 * Serves as the text input service for one view. It keeps the current TextFieldValue and
 * callbacks, reports state changes to the InputMethodManager, and batches start, stop and keyboard
 * requests onto a choreographer-driven executor. Requests go into requestQueue, and
 * scheduleRequest posts a new UpdateRunnable only while pendingRunnable is null, so requests added
 * before that runnable runs share one post. inputCommandProcessor holds layout data under its own
 * lock: updateInputState fills it and updateState clears it. sessions holds weak references to
 * connection sessions, and updateState pushes each new value to the live ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference

class TextInputSession(
    val view: View,
    host: TextInputHost,
) : TextInputService {
    /**
     * Created on first use without synchronization, so it must be read from a single thread.
     */
    val inputMethodManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    val imeBridge = FieldArrayHolder(view)
    val inputCommandProcessor = TextInputStateHolder(host, imeBridge)

    val requestQueue = ObjectStore(arrayOfNulls<TextInputCommand>(16))

    var pendingRunnable: UpdateRunnable? = null
    /**
     * Choreographer.getInstance throws on a thread with no Looper, so this object must be built on
     * a Looper thread.
     */
    val executor = let {
        val choreographer = Choreographer.getInstance()
        ChoreographerExecutor(choreographer, 2)
    }


    /**
     * startInput replaces these callbacks, and stopInput resets them to the stopped defaults.
     */
    var onEditCommand: Function1<Any, Unit> = DefaultCallbacks.initialEditCommand
    var onImeAction: Function1<Any, Unit> = DefaultCallbacks.initialImeAction

    var state = TextFieldValue("", AmountValue.zero)

    var imeOptions = ImeOptions.defaultOptions

    var cursorRect: Rect? = null

    var isStarted: Boolean = false

    val sessions = mutableListOf<WeakReference<TextInputSessionRef>>()

    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: Function1<Any, Unit>,
        onImeAction: Function1<Any, Unit>,
    ) {
        // Only the flag, state and callbacks change right away; the IME itself starts when the
        // queued request runs.
        isStarted = true
        state = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeAction
        scheduleRequest(TextInputCommand.StartInput)
    }

    /**
     * Queues a start again without touching the state or callbacks.
     */
    override fun startInput() {
        scheduleRequest(TextInputCommand.StartInput)
    }

    override fun stopInput() {
        isStarted = false
        onEditCommand = DefaultCallbacks.stoppedEditCommand
        onImeAction = DefaultCallbacks.stoppedImeAction
        cursorRect = null
        scheduleRequest(TextInputCommand.StopInput)
    }

    override fun showKeyboard() {
        scheduleRequest(TextInputCommand.ShowKeyboard)
    }

    override fun hideKeyboard() {
        scheduleRequest(TextInputCommand.HideKeyboard)
    }

    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        // Despite its name, text is used as the selection range: its min and max become
        // selectionStart and selectionEnd below. So this compares selections, against the state as
        // it was before it is overwritten.
        val isTextEquals = AmountValue.areEqual(state.text, newValue.text)
        val shouldSendUpdateSelection = !(isTextEquals && state.composition == newValue.composition)

        state = newValue

        for (i in sessions.indices) {
            val ref = sessions[i].get()
            ref?.state = newValue
        }

        // Clears the layout data from the last updateInputState, since it described the old value.
        synchronized(inputCommandProcessor.lock) {
            inputCommandProcessor.textFieldValue = null
            inputCommandProcessor.mapping = null
            inputCommandProcessor.layoutResult = null
            inputCommandProcessor.transform = TransformDefaults.initial
            inputCommandProcessor.innerRect = null
            inputCommandProcessor.outerRect = null
        }

        // When the old and new values are equal, only a selection or composition change since the
        // last state is reported, and input is not restarted.
        if (oldValue == newValue) {
            if (shouldSendUpdateSelection) {
                val imeStart = AmountValue.min(newValue.text)
                val imeEnd = AmountValue.max(newValue.text)
                val composition = state.composition
                // Both composition ends come from composition.start via min and max; -1 is passed
                // for each when there is no composition.
                val compositionStart = if (composition != null) AmountValue.min(composition.start) else -1
                val composition2 = state.composition

                ((imeBridge.inputMethodManager as Lazy<*>).value as InputMethodManager).updateSelection(
                    imeBridge.view as View,
                    /* selectionStart = */ imeStart,
                    /* selectionEnd = */ imeEnd,
                    compositionStart,
                    if (composition2 != null) AmountValue.max(composition2.start) else -1,
                )
            }
            return
        }

        // Restarts input when the annotated text changed, or when the selection is equal but the
        // composition changed. In that case no per-session updates are sent afterwards.
        if (oldValue != null && (oldValue.annotated.text != newValue.annotated.text ||
                (AmountValue.areEqual(oldValue.text, newValue.text) && oldValue.composition != newValue.composition))
        ) {
            ((imeBridge.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(imeBridge.view as View)
            return
        }

        for (i in sessions.indices) {
            // Cleared weak references are skipped here but never removed from the list.
            val ref = sessions[i].get() ?: continue

            val value = state
            if (ref.isStarted) {
                ref.state = value

                // Extracted text is sent only to sessions that asked for it, using each session's
                // own token.
                if (ref.hasExtracted) {
                    ((imeBridge.inputMethodManager as Lazy<*>).value as InputMethodManager).updateExtractedText(
                        imeBridge.view as View,
                        ref.extractToken,
                        value.toExtractedText()
                    )
                }

                val composition = value.composition
                val amountValue = value.text
                val composition2 = value.composition
                val compositionStart = if (composition != null) AmountValue.min(composition.start) else -1
                val compositionStart2 = if (composition2 != null) AmountValue.max(composition2.start) else -1
                ((imeBridge.inputMethodManager as Lazy<*>).value as InputMethodManager).updateSelection(
                    imeBridge.view as View,
                    AmountValue.min(amountValue),
                    AmountValue.max(amountValue),
                    compositionStart,
                    compositionStart2,
                )
            }
        }
    }

    override fun updateInputState(
        value: TextFieldValue,
        mapping: PositionMapping,
        layoutResult: LayoutResult,
        transform: TransformMatrix,
        innerRect: BoundsRect,
        outerRect: BoundsRect,
    ) {
        synchronized(inputCommandProcessor.lock) {
            inputCommandProcessor.textFieldValue = value
            inputCommandProcessor.mapping = mapping
            inputCommandProcessor.layoutResult = layoutResult
            inputCommandProcessor.transform = transform
            inputCommandProcessor.innerRect = innerRect
            inputCommandProcessor.outerRect = outerRect

            // The layout data is always stored, but the processor only recomputes while monitoring
            // or when a request is pending.
            if ((inputCommandProcessor.monitoring || inputCommandProcessor.pendingRequest)) {
                inputCommandProcessor.update()
            }
        }
    }

    override fun notifyFocusedRect(rect: BoundsRect) {
        // The bounds are rounded to whole pixels before being stored.
        cursorRect = Rect(
            /* left = */ PixelRounding.roundToInt(rect.left),
            /* top = */ PixelRounding.roundToInt(rect.top),
            /* right = */ PixelRounding.roundToInt(rect.right),
            /* bottom = */ PixelRounding.roundToInt(rect.bottom),
        )

        // The view is asked to bring the cursor rectangle on screen only when no sessions are
        // registered.
        if (sessions.isEmpty()) {
            if (cursorRect != null) {
                val cursorRect = cursorRect
                checkNotNull(cursorRect)
                view.requestRectangleOnScreen(Rect(cursorRect))
            }
        }
    }

    private fun scheduleRequest(request: TextInputCommand) {
        requestQueue.add(request)

        // Only the first request since the last run posts a runnable; later ones just join the
        // queue. For example, showKeyboard followed by hideKeyboard before the frame gives one
        // post that carries both commands.
        if (pendingRunnable == null) {
            val runnable = UpdateRunnable(this, 24)
            executor.execute(runnable)
            pendingRunnable = runnable
        }
    }
}
