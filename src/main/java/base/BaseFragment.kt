package base

/** The app's base fragment, as the end-of-episode screen imports it from this package. */
typealias BaseFragment = unnamed.BaseFragment
