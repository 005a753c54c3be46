package unnamed

/** Which suggestion request an enrichment belongs to: its epoch, identity and query. */
data class EnrichmentToken(val epoch: Long, val identity: SearchIdentity, val query: String)
