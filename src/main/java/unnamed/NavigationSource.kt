package unnamed

/** What asked for a move to another episode (the audio's own advance at an episode's end). */
enum class NavigationSource { AUDIO_AUTO_ADVANCE }
