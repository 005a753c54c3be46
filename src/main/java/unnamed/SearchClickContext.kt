/*
 * Value holder for a search click; targetDoc and submitId may be null.
 */
package unnamed

data class SearchClickContext(
    val kind: SearchClickKind,
    val fieldText: String,
    val index: Int,
    val place: String,
    val identityEpoch: Long,
    val targetDoc: String?,
    val submitId: String?,
)
