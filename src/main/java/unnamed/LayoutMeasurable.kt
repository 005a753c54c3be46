// The measure policies' name for a child to measure: compose-ui's Measurable.
package unnamed

typealias LayoutMeasurable = androidx.compose.ui.layout.Measurable
