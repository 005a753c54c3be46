package unnamed

/** The story's media is playing, or still loading ([isLoading]): the cover shows its loading indicator then. */
data class MediaActive(val isLoading: Boolean)
