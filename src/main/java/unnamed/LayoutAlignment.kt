// The box policy's name for a child's alignment: compose-ui's Alignment.
package unnamed

typealias LayoutAlignment = androidx.compose.ui.Alignment
