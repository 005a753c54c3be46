// The modifier elements' other name for their base class: compose-ui's public ModifierNodeElement.
package unnamed

typealias ModifierElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>
