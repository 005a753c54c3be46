/*
 * Describes a story download failure: its type, details, counts and space flags.
 */
package unnamed

data class StoryDownloadError(
    val type: DownloadErrorType,
    val details: String? = null,
    val failedFiles: Int = 0,
    val requiredBytes: Long? = null,
    val noSpace: Boolean = false,
)
