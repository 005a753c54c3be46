package unnamed

/** The full-screen video of a story as a whole, with no episode (it plays at once, with no next one). */
data class StoryVideoKey(val storyId: String)
