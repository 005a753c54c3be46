package unnamed

/*
 * The reader pieces that the end-of-episode screen (EndEpisodeViewModel) calls under another
 * version's names.
 */

/** The paywall's close callback, as the end screen hands it on. */
typealias PurchaseSource = PurchaseCallback

/** The subscription paywall opened from [origin]; [onClose] runs when it closes. */
fun Router.openPurchase(story: Story?, origin: PurchaseOrigin, onClose: PurchaseSource) =
    purchaseStory(story, origin, onClose)

/** A story screen that loads its episodes itself (the end screen reloads them in place for the chat formats): StoryFragment. */
interface BaseStoryLoadableFragment<A, B> {
    fun loadEpisodes(force: Boolean, onLoaded: () -> Unit)

    fun updateEpisodes()
}

/** Moves the reader from the episode [episodeNumber] of [storyId] to the next one. */
fun ReadersViewModel.playNextEpisode(episodeNumber: Int, storyId: String, viaButton: Boolean): Boolean =
    openNextEpisode(episodeNumber, storyId, viaButton)

/** The story screen's reader controller (another version's; not in the tree). */
fun StoryFragment.getReaderController(): ReaderTimerController =
    throw NotImplementedError("lost: StoryFragment.getReaderController")

/** The reader's next-episode timer, as the end screen marks it seen. */
interface ReaderTimerController {
    fun markTimerSeen()
}

/*
 * The next episode's timer prompt: due while ReadersViewModel.advanceJob holds a value (the chat reader's
 * shouldShowTimerPrompt and the end screen's taps read it). The timer's countdown is not in the tree.
 */
/** Hides the timer prompt: no advance is pending any more. */
fun ReadersViewModel.hideTimer() = advanceJob.post(null)

/** Shows the timer prompt: an advance is pending ([index] is not read; nothing in the tree tells what it picks). */
fun ReadersViewModel.showTimer(index: Int) = advanceJob.post(Unit)

/**
 * Whether the premium state includes early access. This version's premium state keeps only the
 * server's and the pending purchase's premium (early access is bought per episode, as the story's
 * `early_<episode>` tag), so the state never includes it.
 */
val PremiumState.hasEarlyAccess: Boolean get() = false
