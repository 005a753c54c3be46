package unnamed

/** One paragraph of a prose episode, as the reader's episode info (AllEpisodeInfo) holds it. */
typealias Dialogue = Paragraph
