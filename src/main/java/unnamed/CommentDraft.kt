package unnamed

/** A comment being posted: its text and the nickname typed with it, if any. */
data class CommentDraft(val text: String, val name: String?)
