package unnamed

/** What that episode task opens the episode into (CallbackDispatcher kind 7); another version's, nothing implements it. */
interface ContentRef
