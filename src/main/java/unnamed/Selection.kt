/*
 * Selection between two anchors, with a flag for crossed handles.
 */
package unnamed

data class Selection(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean
)
