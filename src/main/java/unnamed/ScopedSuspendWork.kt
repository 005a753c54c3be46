/*
 * Runs one suspending action chosen by kind, casting owner to the type that action needs and
 * feeding it flag. Kind 0 opens a screen once on the owner's lifecycle scope and waits for it.
 * Kind 1 animates a toggle toward flag. Kind 2 copies selected text to the clipboard and collapses
 * the selection when flag is set. Other kinds pass flag to a StateSource.
 */
package unnamed

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.fp.sdk.corext.StateSource

class ScopedSuspendWork(private val kind: Int, private val flag: Boolean, private val owner: Any?) {

    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val appFlow = owner as StoryNavigator

                val isListenerStarted = appFlow.isListenerStarted

                // A stored job means a launch already happened; this method does not clear it, so
                // later calls return here.
                if (isListenerStarted != null) {
                    return
                }

                val screen = if (flag) {
                    LaunchReason.CHEEPSUB
                } else {
                    LaunchReason.AUTH
                }

                val owner2 = appFlow.owner ?: return

                val job = owner2.lifecycle.coroutineScope.launch {
                    appFlow.openScreen(screen)
                }
                // The job is stored before join suspends, so a second call arriving meanwhile
                // returns early above.
                appFlow.isListenerStarted = job

                job.join()
            }

            1 -> {
                val model = owner as ToggleModel

                val isPlainDone = flag
                val isDone = model.checked
                val snapshot = (isDone as ValueState).value as Boolean
                // Animates only on a mismatch, e.g. flag true while checked holds false.
                val boolean = isPlainDone != snapshot

                if (boolean) {
                    animateToggle(model, isPlainDone, model.config.animationSpec())
                }
            }

            2 -> {
                @Suppress("NAME_SHADOWING")
                val owner = owner as SelectionController

                val isAllowed =
                    owner.value.selection.collapsed || owner.visualTransformation is PasswordMask

                if (isAllowed) {
                    return
                }

                val snapshot = owner.value
                val nextState = snapshot.selectedText()

                if (flag) {
                    // With selection 2..5 the caret lands at 5; the text is kept and the handles
                    // are hidden.
                    val e1 = snapshot.selection.max
                    val advanceResult = SelectionController.createValue(snapshot.text, textRange(e1, e1))
                    owner.onValueChange.invoke(advanceResult)
                    owner.setHandleState(HandleState.None)
                }

                if (nextState != null) {
                    val clipboard = owner.clipboard
                    if (clipboard != null) {
                        (clipboard as ClipboardAdapter).setClip(nextState.toClipEntry())
                    }
                }
            }

            else -> {
                val stateSource = owner as StateSource

                stateSource.applyState(flag)
            }
        }
    }

}
