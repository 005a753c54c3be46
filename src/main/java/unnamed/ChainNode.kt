// The modifier-node walks' name for a node of a layout node's chain: compose-ui's Modifier.Node.
package unnamed

typealias ChainNode = androidx.compose.ui.Modifier.Node
