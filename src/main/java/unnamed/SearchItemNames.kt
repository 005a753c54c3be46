// AppHelpers' names for the search list's pieces that the tree holds under other names: the result sections
// in their declared order, the filters row and the recommendations row.
package unnamed

typealias ResultSection = HomeFeedSection
typealias FiltersItem = ToolbarState
typealias RecommendationsItem = Recommendations
