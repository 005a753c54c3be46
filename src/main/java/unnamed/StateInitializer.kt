package unnamed

/** The text field's scroll-position initializer as AppHelpers makes it: ScreenActionThunk's kind 20 under another name. */
typealias StateInitializer = ScreenActionThunk
