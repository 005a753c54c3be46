package unnamed

/** Told when the cover header has bound its characters row under the episode count, with the header's views. */
typealias EpisodeBindCallback = (CoverItemBinding) -> Unit
