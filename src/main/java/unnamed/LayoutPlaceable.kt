// The measure policies' name for a measured child: compose-ui's Placeable.
package unnamed

typealias LayoutPlaceable = androidx.compose.ui.layout.Placeable
