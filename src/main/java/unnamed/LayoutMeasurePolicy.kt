// The measure policies' name for their interface: compose-ui's MeasurePolicy.
package unnamed

typealias LayoutMeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
