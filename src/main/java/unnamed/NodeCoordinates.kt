// The modifier nodes' name for a node's coordinates: compose-ui's LayoutCoordinates.
package unnamed

typealias NodeCoordinates = androidx.compose.ui.layout.LayoutCoordinates
