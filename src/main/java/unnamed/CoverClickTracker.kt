package unnamed

/** A section's page of covers as the tab reselection resets it (PageChangeForwarder). */
typealias CoverClickTracker = PagedListFragment
