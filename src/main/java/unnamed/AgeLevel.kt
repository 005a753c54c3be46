package unnamed

/** The order of a story's comments: OLDER lists the newest first (createdAt descending), NEWER the oldest first. */
enum class AgeLevel {
    OLDER,
    NEWER
}
