package unnamed

/** Another version's page of search suggestions (ReferenceInvoker case 17); nothing implements it. */
interface SearchSuggestionsState {
    val items: List<*>
}
