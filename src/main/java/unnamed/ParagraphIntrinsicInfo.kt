/*
 * Pairs a paragraph's text intrinsics with its start and end indexes.
 */
package unnamed

import androidx.compose.ui.text.ParagraphIntrinsics

data class ParagraphIntrinsicInfo(
    val intrinsics: ParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int,
)
