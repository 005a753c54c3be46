// The name the decompiled modifier nodes extend: Compose's Modifier.Node, the node a modifier element creates and
// updates (onAttach and onDetach as Compose calls them).
package unnamed

import androidx.compose.ui.Modifier

abstract class StateHolder : Modifier.Node()
