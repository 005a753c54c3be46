@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

/** Material 3's internal menu position on the horizontal axis (HorizontalBiasAlignment is its window-alignment copy). */
typealias HorizontalPosition = androidx.compose.material3.internal.MenuPosition.Horizontal
