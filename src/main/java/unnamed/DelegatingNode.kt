// The modifier-node walks' name for a node that delegates to others: compose-ui's DelegatingNode.
package unnamed

typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode
