package unnamed

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.traversalIndex

/** The semantics setters MultiStepFunction's kinds 3 and 28 call. */
object SemanticsSetters {
    /** Places the node at [index] in the traversal order. */
    @JvmStatic
    fun setIndex(receiver: SemanticsPropertyReceiver, index: Int) {
        receiver.traversalIndex = index.toFloat()
    }

    /** Hides the node from accessibility services. */
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic
    fun clear(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
