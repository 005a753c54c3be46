package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

// Names of CallbackNode (Compose's focus-changed node: a Modifier.Node that hands each new
// FocusState to its callback). s78 is the node base, as FocusRequesterElement's create/update show.
typealias s78 = Modifier.Node
typealias y55 = FocusEventModifierNode
typealias b75 = FocusState
