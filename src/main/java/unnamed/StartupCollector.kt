package unnamed

import fenbenor.me.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Opens the cover of the story whose finished download the user taps in the download toasts: the
 * app-wide toast coordinator hands the story's text id to this activity while the collecting scope
 * lives, and to nobody after.
 */
class StartupCollector(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requests = Channel<String>(Channel.UNLIMITED)
        val coordinator = activity.downloadToastCoordinator
        coordinator.onOpenStory = { textId -> requests.trySend(textId) }
        try {
            for (textId in requests) {
                activity.openStoryCover(textId)
            }
        } finally {
            coordinator.onOpenStory = {}
        }
    }
}
