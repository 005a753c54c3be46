package unnamed

/** How a story's download stands, as its toast tells it. */
enum class DownloadStatus { Preparing, Downloading, Finalizing, Succeeded, NoSpace, Failed, Removed }

/** One download toast: the story it is about, the story's title and how its download stands. */
data class DownloadToastData(
    val storyId: String,
    val title: String?,
    val status: DownloadStatus
)
