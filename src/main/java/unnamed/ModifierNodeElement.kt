// The modifier elements' base class under the name they give it: compose-ui's public ModifierNodeElement.
package unnamed

typealias ModifierNodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>
