package unnamed

/** SearchViewModel's name for an idle row's key: impressions of idle rows are not tracked. */
typealias IgnoredKey = IdleClickTarget
