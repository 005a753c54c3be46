package unnamed

/**
 * The search's identity (user, language, app type), as the trending cache, the recommendations task,
 * the suggestions task and the render snapshot name it. (ClickDispatcher's code 19 and
 * ArgumentDispatchCollector read a text `value` and a `NONE` that no SearchIdentity has; they stay open.)
 */
typealias SearchQuery = SearchIdentity
