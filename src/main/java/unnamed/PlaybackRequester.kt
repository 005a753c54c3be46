package unnamed

/**
 * An older player's playback requester (ReferenceInvoker's cases 13 and 14, which nothing
 * constructs, send it a stop request): its request queue. Nothing in the tree implements it.
 */
interface PlaybackRequester {
    val requests: PlaybackRequestQueue
}
