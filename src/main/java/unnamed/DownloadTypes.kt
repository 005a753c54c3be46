package unnamed

/** Why a story's download attempt failed, as StoryDownloadAttemptError tells it. */
class DownloadFailure(val reason: String)

/** A download that DownloadManager runs or cancels. */
class DownloadTask

/** The options of a DownloadManager download. */
class DownloadOptions
