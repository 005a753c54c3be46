package unnamed

/**
 * A comment's moderation status as the Parse "status" field stores it (the entry's name):
 * new until approved. Java names the `new` entry PENDING.
 */
enum class CommentStatus {
    new,
    approved;

    companion object {
        @JvmField
        val PENDING: CommentStatus = new
    }
}
