package unnamed

/**
 * SearchViewModel's enrichment of shown suggestions: story suggestions get their cover, author line
 * and content type (PurchaseRestorer is the implementation; restorePurchases is its enrich).
 */
interface SuggestionSource {
    suspend fun restorePurchases(request: EnrichmentRequest): EnrichmentResult
}

/** PurchaseRestorer's name for it. */
typealias PurchaseRestoreApi = SuggestionSource

/** The implementation that SearchViewModel casts its source to. */
typealias SuggestionSourceImpl = PurchaseRestorer

/** Enriches the shown suggestions (PurchaseRestorer.restorePurchases). */
suspend fun PurchaseRestorer.enrich(request: EnrichmentRequest): EnrichmentResult = restorePurchases(request)

/** PurchaseRestorer's names for a cached story's cover and author line. */
val CachedStoryPresentation.coverUrl: String? get() = coverImage

val CachedStoryPresentation.storyTitle: String? get() = author
