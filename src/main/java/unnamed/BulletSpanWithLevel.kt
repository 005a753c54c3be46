/*
 * Immutable value that pairs a bullet marker with its indentation level and start offset.
 */
package unnamed

data class BulletSpanWithLevel(
    val bullet: BulletMarker,
    val indentationLevel: Int,
    val start: Int,
)
