package unnamed

/**
 * ClickDispatcher's code 14: another version's comment row action, which the reply button ran with
 * the comment's value and the comment. Its body and that value are not in the tree.
 */
typealias CommentActionHandler = (Any?, Comment) -> Unit

/** The value code 14 gave the row action with the comment; this version's Comment has no such field. */
val Comment.value: Any? get() = throw NotImplementedError("lost: the comment value of the row action")

/** The comments screen's row action (kind 8), which CommentsFragment wraps for its rows. */
@Suppress("UNUSED_PARAMETER")
fun FragmentCallback(fragment: CommentsFragment, variant: Int): CommentActionHandler =
    { _, _ -> throw NotImplementedError("lost: the comments screen's row action $variant") }
