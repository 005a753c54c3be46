// The text layout's name for the direction a paragraph or line resolved to: Compose's ResolvedTextDirection (Ltr, Rtl).
package unnamed

typealias TextDirection = androidx.compose.ui.text.style.ResolvedTextDirection
