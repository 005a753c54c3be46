// The names the files give the search list's pieces (SearchListItem.kt): AppHelpers' items,
// SearchStateObserver's sections and entries, SearchRowAdapter's rows, and the search results they show.
package unnamed

import unnamed.authflow.SearchEntity
import unnamed.authflow.SearchStory

typealias ResultSection = HomeFeedSection
typealias SectionType = HomeFeedSection
typealias SearchSectionType = HomeFeedSection
typealias FiltersItem = ToolbarSource
typealias RecommendationsItem = Recommendations
typealias RecommendationsRow = Recommendations
typealias RecommendationSection = Recommendations
typealias SectionHeaderItem = SectionHeaderRow
typealias SearchSectionHeader = SectionHeaderRow
typealias BestMatchStoryItem = BestStoryRow
typealias BestMatchEntityItem = BestEntityRow
typealias StoryResultItem = StoryEntry
typealias EntityResultItem = EntityRow
typealias PlaceholderItem = SuggestionRow
typealias SearchResultEntry = SuggestionRow
typealias RelatedQueriesItem = QueryChips
typealias SearchSectionItems = QueryChips
typealias HistoryItem = EmptyMessage
typealias EmptyRow = EmptyMessage
typealias FooterItem = FeedbackRow
typealias SearchListItem = SearchSource
typealias SearchMessage = SearchSource
typealias MessageToken = SubmissionTokenHolder
typealias GenerationToken = SubmissionTokenHolder
typealias SectionInfo = ResultPosition
typealias ResultKey = SubmissionToken
typealias ImpressionKey = SubmissionTokenHolder
typealias SuggestionRef = ResultClickTarget
typealias DocumentType = AnalyticsSection
typealias SearchTab = QueryChipKind
typealias RelatedKind = QueryChipKind
typealias SearchSection = QueryChipKind
typealias RelatedQuery = SubmitQuery
typealias IndexedQuery = SubmitQuery
typealias StoryHit = SearchStory
typealias StorySearchItem = SearchStory
typealias EntityHit = SearchEntity
typealias EntityInfo = SearchEntity

// SearchViewModel's names for a result's parts: the top hit, the stories, the authors (sections),
// the categories (related) and the totals.
val SearchResult.topHit: Any? get() = bestMatch
val SearchResult.items: List<StoryHit> get() = stories
val SearchResult.sections: List<EntityHit> get() = authors
val SearchResult.related: List<EntityHit> get() = categories
val SearchResult.positional: SearchResultPositionalIntegrity get() = positionalIntegrity
val SearchResultPositionalIntegrity.genres: PositionalIntegrity get() = categories

/** An entity's kind as its duplicate key gives it, for example "author" in "author:42". */
val SearchEntity.kind: String get() = type.key
val SearchEntity.name: String get() = title
val SearchEntity.count: Int get() = itemCount
val SearchEntity.slug: String? get() = textId

// SearchViewModel's names for the search screen's content (SearchContent.kt).
typealias IdleContent = IdleSearchState
typealias LoadingContent = SearchLoadingState
typealias ResultsContent = SearchCorrectedResults
typealias EmptyResultsContent = SearchEmptyState
typealias SuggestingResult = SuggestionsState
typealias SearchResultsMeta = SearchResult

// SearchFragment's names for what the toolbar, query-chip and feedback rows hand it when clicked.
typealias SearchToolbarClickTarget = ToolbarSource
typealias SearchQueryChipClickTarget = SubmitQuery
typealias SearchFeedbackClickTarget = FeedbackRow

/** SearchStateObserver's name for a story suggestion (keyed by id, text id, then name). */
typealias SearchStoryResult = StorySummary

// StoryKey's names for a story row's descriptor: its section position (source), its index (cursorLayout) and the
// submission token it builds (layout()).
typealias ItemDescriptor = ResultPosition
val ResultPosition.source: SectionPosition get() = header
val ResultPosition.cursorLayout: Int get() = ordinal
fun ResultPosition.layout(): SubmissionToken = toKey()

/** A result section's analytics section; throws for a section that is none (AppHelpers.toAnalyticsSection). */
val HomeFeedSection.analyticsSection: AnalyticsSection? get() = AppHelpers.toAnalyticsSection(this)
