// The layouts' name for the layout direction: compose-ui's LayoutDirection (Ltr, Rtl).
package unnamed

typealias LayoutDir = androidx.compose.ui.unit.LayoutDirection
