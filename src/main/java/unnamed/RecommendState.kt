package unnamed

/** A result waiting for a page of the all-books pager: [silentData] for the page [silentFragmentTag]. */
class RecommendState(val silentFragmentTag: String?, val silentData: List<Any?>?)
