package unnamed

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Compose's semantics under the names the dispatchers give them. */
typealias NodeProperties = SemanticsPropertyReceiver

/** An accessibility action with its label. */
typealias LabeledAction = AccessibilityAction<() -> Boolean>

object PropertyKeys {
    @JvmField
    val traversalOrder = SemanticsProperties.TraversalIndex
}

object NodeActions {
    @JvmField
    val onClick = SemanticsActions.OnClick
}

object NodeSemantics {
    @JvmStatic
    fun setDescription(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }
}

/** A semantics click action: runs [block] and reports the click handled. */
class ActionWrapper(val kind: Int, val block: Function0<*>) : () -> Boolean {
    override fun invoke(): Boolean {
        block()
        return true
    }
}
