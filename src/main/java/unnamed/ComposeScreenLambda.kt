/*
 * Holds the arguments of an action button and, when invoked during composition, passes them
 * unchanged to ComposeWidget.ActionButton.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeScreenLambda(private val enabled: Boolean, private val modifier: Modifier, private val onAction: ActionHandler, private val shape: ShapeStyle, private val text: String, private val colors: ComposeColors) {
    @Composable
    operator fun invoke() {
        ComposeWidget.ActionButton(enabled, modifier, onAction, shape, text, colors)
    }
}
