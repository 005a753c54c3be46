// The modifier-node walks' name for a node that delegates to others: compose-ui's DelegatingNode.
package unnamed

typealias DelegatingChainNode = androidx.compose.ui.node.DelegatingNode
