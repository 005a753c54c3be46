package unnamed

/** Another version's search suggestions screen, as ReferenceInvoker case 21 reloads it; nothing implements it. */
interface SearchSuggestionsScreen {
    fun reload()
}
