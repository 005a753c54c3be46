package unnamed

/** One pack the older payment sheet offers (MediaUtils.EpisodeCountRow): the pack, its price text and its label. */
data class PurchaseItem(val episodeCount: EpisodeCount, val price: String, val label: String)
