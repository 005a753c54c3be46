package unnamed

import fenbenor.me.entities.Cover

/*
 * SearchViewModel's names for the search request and the suggestions it shows (the view model of
 * the running search screen, which SearchFragment gets through SearchViewModelFactory).
 */

/** The fields every search call sends (ParseCloudApi's SearchRequestBuilder). */
typealias SearchRequest = SearchRequestBuilder

/** A request of the identity's language and app type, with no session yet (submitSearch sets it). */
fun SearchRequestBuilder.Companion.forIdentity(identity: SearchIdentity): SearchRequestBuilder =
    SearchRequestBuilder(identity.lang, identity.appType, null)

/** The story formats the request asks for. */
val SearchRequestBuilder.categories: List<ChatType> get() = contentTypes

/** The artwork setting that covers are shown under (CatalogRepository.filterCovers reads the same). */
val SearchRequestBuilder.filter: Boolean get() = ArtworkCompanion.settings.enabled.value

/** A cover is shown under the artwork setting (see isCoverVisible). */
fun coverMatches(cover: Cover, artworkEnabled: Boolean): Boolean = isCoverVisible(cover, artworkEnabled)

/** The cover's story format, when it names one of the formats the app shows. */
fun Cover.category(): ChatType? = getContentType()?.let { type -> ChatType.entries.firstOrNull { it.name == type.name } }

/** A suggestion's document, the position its metrics key records. */
fun SuggestionItem.id(): String? = docId

/** A story suggestion (its metrics type is "story"). */
typealias TextSuggestion = StorySummary

/** The pick that a tap on a shown suggestion makes. */
typealias SuggestionSelection = SuggestionPick
