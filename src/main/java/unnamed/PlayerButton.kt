package unnamed

/** The compact player's controls as its analytics events name them (MediaActionJob calls them PlayerControl). */
enum class PlayerButton { cover, pause, plus30, minus15, share, rewind }
