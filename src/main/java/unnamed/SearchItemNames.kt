// AppHelpers' names for the search list's pieces that the tree holds under other names: the result sections
// in their declared order, the filters row, the recommendations row, and the row builders.
package unnamed

typealias ResultSection = HomeFeedSection
typealias FiltersItem = ToolbarState
typealias RecommendationsItem = Recommendations

/** SearchStateObserver's name for the helpers that build the search list's rows. */
typealias ComposableStyles = AppHelpers.Companion
