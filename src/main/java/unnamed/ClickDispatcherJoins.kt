// ClickDispatcher's code 2 builds the dev settings' "remove user" confirmation: its "Continue" button
// is ActionClickListener's action 2 (the fragment and the user holder), under another name there.
package unnamed

typealias DialogClickDispatcher = ActionClickListener

// Codes 16, 17 and 20 are the result rows' clicks of another version of the search list (genres,
// collections, authors); each reports its row's result and place, as AppHelpers.analyticsRef does for
// every result row here (a row of another kind reports null).
typealias GenreEntry = SearchListItem
typealias CollectionEntry = SearchListItem
typealias AuthorEntry = SearchListItem

fun AppHelpers.Companion.toSearchResultItem2(item: GenreEntry): ItemAnalyticsRef? = analyticsRef(item)

fun AppHelpers.Companion.toSearchResultItem3(item: CollectionEntry): ItemAnalyticsRef? = analyticsRef(item)

fun AppHelpers.Companion.toSearchResultItem4(item: AuthorEntry): ItemAnalyticsRef? = analyticsRef(item)

// Code 11 (another version's cover header) names the header's one download button downloadButton.
val CoverItemBinding.downloadButton: android.widget.Button get() = screenCastDownloadButton
