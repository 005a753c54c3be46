package unnamed

import fenbenor.me.framework.SearchV3SuggestionDto

/**
 * A suggestion of an author, category or tag, as the backend sends it (its type is the metrics
 * type, for example "author").
 */
data class EntitySuggestion(val entity: SearchV3SuggestionDto) : SuggestionItem {
    override val name: String get() = entity.name
    override val docId: String? get() = entity.docId
}
