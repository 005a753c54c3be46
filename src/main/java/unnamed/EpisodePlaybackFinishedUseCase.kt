package unnamed

/**
 * What runs when an episode's audio has played to its end, as the audio service's container
 * names it. This version's service keeps it unread (the end of an episode is handled by its
 * player listener), so it has no members.
 */
class EpisodePlaybackFinishedUseCase
