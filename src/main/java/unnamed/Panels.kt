package unnamed

/** One page of a comics episode as the reader's episode info (AllEpisodeInfo) holds it: the page image's URL (StoryMediaHelper collects them). */
typealias Panels = String
