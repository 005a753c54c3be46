/*
 * Turns differences between a node's old and new semantic properties into notifications for each
 * pending tracker. For every tracker, applyChanges compares text, toggle state and value between
 * prevData and the node's current config. It reports appearance, disappearance or a new value to
 * that tracker's notifier, and keeps the tracker's set of active ids in step with the active key.
 * createSession builds an unmerged semantics node around the listener and source with an empty
 * property config.
 */
package unnamed

import android.view.autofill.AutofillValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState

class ChangeDispatcher(val source: SemanticsInfoNode, val listener: Modifier.Node, c: SourceProviderImpl) {
    val dataSource: SourceProvider = c
    val pending = GrowableList<ChangeSubscriber>(2)

    fun createSession(): UnmergedSemanticsNode {
        val acc = PropertyConfig()
        return UnmergedSemanticsNode(listener, false, source, acc)
    }

    fun applyChanges(node: SemanticsInfoNode, prevData: PropertyConfig?) {
        // Only the first size slots of content are visited, and each entry is cast to
        // ValueChangeTracker.
        val items = pending.content
        val count = pending.size
        for (index in 0 until count) {
            val tracker = items[index] as ValueChangeTracker
            val notifier = tracker.notifier
            val target = tracker.target
            val nextData = node.config()
            val id = node.id
            val prevStrikethrough = (prevData?.getOrNull(SemanticKeys.textKey) as TextHolder?)?.text
            val nextStrikethrough = (nextData?.getOrNull(SemanticKeys.textKey) as TextHolder?)?.text

            // Text values are compared by reference here
            if (prevStrikethrough !== nextStrikethrough) {
                // Text that appears or disappears is reported as presence. When both texts exist,
                // a new value is sent only for a node of kind textInput, so changed text on any
                // other kind sends nothing.
                if (prevStrikethrough == null) {
                    notifier.notifyPresence(target, id, true)
                } else if (nextStrikethrough == null) {
                    notifier.notifyPresence(target, id, false)
                } else if (nextData?.getOrNull(SemanticKeys.kindKey) == Kinds.textInput) {
                    notifier.notifyValue(target, id, AutofillValue.forText(nextStrikethrough))
                }
            }

            val prevHyphens = prevData?.getOrNull(SemanticKeys.toggleKey) as ToggleableState?
            val nextHyphen = nextData?.getOrNull(SemanticKeys.toggleKey) as ToggleableState?

            if (prevHyphens != nextHyphen) {
                when {
                    prevHyphens == null -> notifier.notifyPresence(target, id, true)
                    nextHyphen == null -> notifier.notifyPresence(target, id, false)
                    nextData?.getOrNull(SemanticKeys.kindKey) == Kinds.toggle -> {
                        // Maps ToggleableState On to true and Off to false; Indeterminate gives
                        // null, so no value is sent for it.
                        when (nextHyphen.ordinal) {
                            0 -> true
                            1 -> false
                            else -> null
                        }?.let { notifier.notifyValue(target, id, AutofillValue.forToggle(it)) }
                    }
                }
            }

            (prevData?.getOrNull(SemanticKeys.valueKey) as ValueInfo?).let { prevTextIndent ->
                (nextData?.getOrNull(SemanticKeys.valueKey) as ValueInfo?).let { textIndent ->
                    if (prevTextIndent != textIndent) {
                        // Values are compared with equals. When both exist, the new one must be a
                        // ValueInfoImpl, and its value is passed on.
                        when {
                            prevTextIndent == null -> notifier.notifyPresence(target, id, true)
                            textIndent == null -> notifier.notifyPresence(target, id, false)
                            else -> notifier.notifyValue(target, id, (textIndent as ValueInfoImpl).value)
                        }
                    }
                }
            }

            // A missing config counts as not active. Example: if prev lacks the active key and
            // next has it, the id is added to activeIds; the reverse removes it.
            val prevLineHeight = prevData?.let { it.props.contains(SemanticKeys.activeKey) } ?: false
            val nextLineHeight = nextData?.let { it.props.contains(SemanticKeys.activeKey) } ?: false

            if (prevLineHeight != nextLineHeight) {
                val ids = tracker.activeIds
                if (nextLineHeight) ids.add(id) else ids.remove(id)
            }
        }
    }
}
