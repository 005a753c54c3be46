package unnamed

/**
 * Which audio of an episode is fetched (the chat player's callback, StoryEpisode's timestamps):
 * the usual voice file or the voice acting, ordinals 0 and 1 — the playback modes.
 */
typealias FetchMode = PlaybackMode
