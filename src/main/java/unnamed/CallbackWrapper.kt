package unnamed

/**
 * The comments screen's action that its rows report to (CommentsFragment gives it as kind 25), as
 * the rows' callbacks (CommentCallbacks) hold it; ClickDispatcher's code 14 runs [action] for the
 * reply button.
 */
class CallbackWrapper(@JvmField val action: Any?, @JvmField val kind: Int)
