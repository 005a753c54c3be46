package unnamed

/** The whole episode may be played: the user has premium or the episode is free. */
fun PremiumStatusManager.hasAccess(episode: Episode): Boolean = isPremium() || episode.isComplete()
