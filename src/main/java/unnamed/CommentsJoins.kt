package unnamed

/** The comments screen's text watchers: kind 0 the comment field, kind 1 the nickname field. */
typealias CommentsTextWatcher = InputWatcher
