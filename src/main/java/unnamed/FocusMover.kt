package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** A field's key handler: Enter or Tab moves the focus on to [next] (the account screen's name field to its about
 *  field); other keys pass. [kind] is the merged lambda's case number. */
class FocusMover(private val next: FocusRequester, @Suppress("UNUSED_PARAMETER") kind: Int) : Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        if (key.key != Key.Enter && key.key != Key.Tab) return false
        if (key.type == KeyEventType.KeyDown) next.requestFocus()
        return true
    }
}
