// The focus walks' name for a node of a layout node's modifier chain: compose-ui's Modifier.Node.
package unnamed

typealias ModifierNodeEntry = androidx.compose.ui.Modifier.Node
