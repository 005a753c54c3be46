package unnamed

/** A content item's status; only NONE (not yet taken) is in the tree. */
enum class ContentStatus { NONE }
