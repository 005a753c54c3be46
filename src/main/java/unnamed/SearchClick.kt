/*
 * Records a search click: its kind, text, target type and optional target details.
 */
package unnamed

data class SearchClick(
    val kind: SearchClickKind,
    val text: String,
    val targetType: SearchTargetType,
    val targetId: String?,
    val targetName: String?,
    val targetDoc: String?,
    val submitId: String?,
)
