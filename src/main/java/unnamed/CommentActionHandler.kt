package unnamed

/**
 * ClickDispatcher's code 14: the comment row action, which the reply button runs with the comment's
 * value and the comment.
 */
typealias CommentActionHandler = (Any?, Comment) -> Unit

/** The value code 14 gives the row action with the comment: the nickname of the comment's author. */
val Comment.value: Any? get() = nickname

/**
 * The comments screen's row action (kind 8), which CommentsFragment wraps for its rows: the reply
 * button starts a reply to the comment, as the screen's reply callback (CommentsCallback kind 2) does.
 */
@Suppress("UNUSED_PARAMETER")
fun FragmentCallback(fragment: CommentsFragment, variant: Int): CommentActionHandler =
    { _, comment -> CommentsCallback(fragment, 2).invoke(comment) }
