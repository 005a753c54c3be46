package unnamed

/**
 * What a comment row (CommentViewHolder) reports its taps to: the comments screen's row action
 * ([listener], ClickDispatcher's code 14 for the reply button) and its reply handler.
 */
class CommentCallbacks(@JvmField val listener: CallbackWrapper?, @JvmField val onReply: (Any?) -> Unit)

/** ClickDispatcher's code 14 names the rows' callbacks so. */
typealias CommentActionHolder = CommentCallbacks
