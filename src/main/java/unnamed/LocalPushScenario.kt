package unnamed

/**
 * What a local push is about, under the key that its "scenario" extra carries: a paused reading
 * opens the reader, a listened episode the story's cover at the next episode, a listened story the
 * catalog.
 */
enum class LocalPushScenario(val key: String) {
    ReadingPaused("reading_paused"),
    ListenedEpisode("listened_episode"),
    ListenedStory("listened_story");

    companion object {
        /** The scenario with this key, or null for an unknown or missing key. */
        @JvmStatic
        fun fromName(key: String?): LocalPushScenario? = entries.firstOrNull { it.key == key }

        @JvmStatic
        fun fromKey(key: String?): LocalPushScenario? = fromName(key)
    }
}
