package unnamed

/**
 * The search screen's resolver of story suggestions, which the DI container keeps as a singleton
 * (StorySuggestionResolverTaskAdapter is its type token). The running search fragment only hands
 * it to SearchViewModelFactory; no member of it is called in the running form.
 */
class StorySuggestionResolver

/** SearchFragment's name for it. */
typealias SearchStorySuggestionResolver = StorySuggestionResolver
