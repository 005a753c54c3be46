package unnamed

/*
 * The ad manager's listener under the names that the screens waiting for an ad give it
 * (FullScreenVideoFragment, MiddleOfEpisodePaywallDialog).
 */

/** Told when a full-screen ad closes, and whether it was watched to the end. */
typealias DialogCloseListener = AdDisplayListener

/** The kind of ad that closed. */
typealias AdInfo = AdType

/** The listeners that AdManager tells when an ad closes. */
val AdManager.headerListeners: ArrayList<AdDisplayListener> get() = listeners
