// The measure policies' name for the scope a layout measures in: compose-ui's MeasureScope.
package unnamed

typealias LayoutMeasureScope = androidx.compose.ui.layout.MeasureScope
