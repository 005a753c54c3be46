package unnamed

/** SearchStateObserver's name for the helpers that build the search list's rows. */
typealias ComposableStyles = AppHelpers.Companion
