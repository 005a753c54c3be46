package unnamed

/** A one-off effect that SearchViewModel sends the search screen (its eventFlow). */
sealed interface SearchEffect
