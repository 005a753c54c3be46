// The measure policies' name for a layout's measured size and placement: compose-ui's MeasureResult.
package unnamed

typealias LayoutMeasureResult = androidx.compose.ui.layout.MeasureResult
