package unnamed

/** The play state that the player screen (PlayerFragment) shows: its buttons offer play when paused and pause when playing. */
enum class PlayerStates { Playing, Paused }
