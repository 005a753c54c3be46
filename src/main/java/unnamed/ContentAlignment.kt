// The box policies' name for a child's alignment (the key of their policy maps): compose-ui's Alignment.
package unnamed

typealias ContentAlignment = androidx.compose.ui.Alignment
