package unnamed

import fenbenor.me.framework.SearchV3SuggestionDto

/**
 * A suggestion of an author, category or tag, as the backend sends it (its type is the metrics
 * type, for example "author").
 */
data class EntitySuggestion(val entity: SearchV3SuggestionDto) : SuggestionItem {
    override val name: String get() = entity.name
    override val docId: String? get() = entity.docId

    /** Its kind (category, author or tag) by the backend's type key; null for a key the app does not know. */
    @JvmField val type: unnamed.authflow.SearchEntityType? = unnamed.authflow.SearchEntityType.fromKey(entity.type)

    /** How many stories it has. */
    @JvmField val count: Int = entity.count
}
