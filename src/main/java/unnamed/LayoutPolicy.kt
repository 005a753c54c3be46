// The layouts' name for a measure policy: compose-ui's MeasurePolicy.
package unnamed

typealias LayoutPolicy = androidx.compose.ui.layout.MeasurePolicy
