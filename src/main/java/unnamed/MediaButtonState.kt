package unnamed

/** The cover's listen-now button: the state of the story's media it shows (MediaActive while it plays or loads). */
data class MediaButtonState(val status: Any?)
