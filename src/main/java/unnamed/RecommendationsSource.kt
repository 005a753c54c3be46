package unnamed

/** The recommendations offered after an episode (StoryMediaHelper): the catalog's recommendation-system covers. */
typealias RecommendationsSource = Catalog

/** A recommended story, by its text id. */
class Recommendation(val textId: String)

/** The recommended stories not begun yet (at most two; see loadRecSysCovers), those with a text id. */
suspend fun Catalog.loadRecommendations(): List<Recommendation> =
    loadRecSysCovers().mapNotNull { cover -> cover.textId?.let { Recommendation(it) } }
