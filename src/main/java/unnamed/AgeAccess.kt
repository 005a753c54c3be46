package unnamed

/** Whether a story's age rating lets it open: at once, after the user confirms the age, or not. */
enum class AgeAccess { ALLOW, CONFIRM, BLOCK }
