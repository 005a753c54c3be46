package unnamed

import unnamed.authflow.SearchEntity

/** A suggestion of an author, category or tag (its metrics type is the entity's type). */
data class EntitySuggestion(val entity: SearchEntity, override val docId: String?) : SuggestionItem {
    override val name: String get() = entity.title
}
