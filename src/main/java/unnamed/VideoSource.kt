package unnamed

/** A video to play (another version's type, as DispatchingFunctionReference's case 1 names it): its id, address and title; nothing implements it. */
interface VideoSource {
    fun itemId(): String?

    fun itemUri(): String?

    fun itemTitle(): String?
}
