package episode

/** The episode screen's model, as the end-of-episode screen imports it from this package. */
typealias EpisodeViewModel = unnamed.EpisodeViewModel
