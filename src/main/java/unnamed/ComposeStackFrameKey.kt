/*
 * Data class that compares by group key, source info and offset; toString prints a
 * ComposeStackTraceFrame label.
 */
package unnamed

internal data class ComposeStackFrameKey(
    val groupKey: Int,
    val sourceInfo: FrameSourceInfo?,
    val groupOffset: Int?
) {
    override fun toString(): String =
        "ComposeStackTraceFrame(groupKey=$groupKey, sourceInfo=$sourceInfo, groupOffset=$groupOffset)"
}
