package unnamed

/**
 * SearchViewModel's log of suggestion picks: each pick goes to the backend's search tracking
 * (ParseCloudApi.trackSearch, its delegate).
 */
class MetricsLoggerImpl(val delegate: ParseCloudApi = ParseCloudApi)

typealias MetricsLogger = MetricsLoggerImpl

/** Tracks a picked suggestion under the request (language, app type, session) it was shown for. */
fun ParseCloudApi.logPick(request: SearchRequest, record: SearchClick) = trackSearch(request, record)

/**
 * A pick as the search tracking records it: the shown list's query, the picked suggestion (a story,
 * or an entity of its type) with its id, name and document. The kind's wire value is not in the
 * tree; "suggestion" is sent.
 */
fun SuggestionPick.toPickRecord(): SearchClick {
    val target = item
    val targetType: SearchTargetType
    val targetId: String?
    when (target) {
        is StorySummary -> {
            targetType = SearchTargetType.STORY
            targetId = target.id
        }
        is EntitySuggestion -> {
            targetType = SearchTargetType(target.entity.type)
            targetId = target.entity.id
        }
    }
    return SearchClick(SearchClickKind("suggestion"), origin().query, targetType, targetId, target.name, target.docId, null)
}
