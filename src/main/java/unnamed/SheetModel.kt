// AuthScreensKt's name for a modal bottom sheet's state (Material 3's SheetState).
package unnamed

typealias SheetModel = androidx.compose.material3.SheetState
