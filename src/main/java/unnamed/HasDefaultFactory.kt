package unnamed

/** Lifecycle's owner of a default view model factory (a fragment or activity), as the shrunk lambdas name it. */
typealias HasDefaultFactory = androidx.lifecycle.HasDefaultViewModelProviderFactory
