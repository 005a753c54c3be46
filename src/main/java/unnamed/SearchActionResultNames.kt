package unnamed

/*
 * SearchActionFunction's names for the shown result page of SearchViewModel: the page in state
 * (its "surface"), a page's id (the render it was shown in), its co-searched queries and its query.
 */

/** The result page shown, or kept under a loading state (searchOrNull). */
fun SearchViewModel.currentSurface(): ResultsContent? = searchOrNull()

/** A page's id: the render (epoch) it was submitted in, as its ResultKey names it. */
val SearchSnapshot.resultId: Long get() = epoch

/** The query the page was searched with (already trimmed and cut to 30 characters). */
val SearchSnapshot.normalizedQuery: String get() = query

/** The queries searched together with this one. */
val SearchResult.cosearch: List<String> get() = relatedQueries

/** The search text cut to [max] characters (SearchTextLimit's truncate). */
fun QueryText.truncate(max: Int, text: String): String = limitLength(max, text)

/** The download toasts' controller that kinds 2 to 4 (dismiss, retry, onToastClicked) are bound to. */
typealias DownloadToastController = DownloadToastManager
