package unnamed

/** The payment sheet's row for an offer (MediaUtils) names StoryOffer so. */
typealias EpisodeCount = StoryOffer
