package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A request to show the downloaded stories in the i-reading tab: the id of the user it was made
 * for, until the tab takes it (IReadingFragment.consumeDownloadedNavigation).
 */
class DownloadedNavigationCommand {
    val pendingUserId = MutableStateFlow<String?>(null)

    /** Asks the i-reading tab to show the downloaded stories of [userId]. */
    fun request(userId: String?) {
        pendingUserId.value = userId
    }
}
