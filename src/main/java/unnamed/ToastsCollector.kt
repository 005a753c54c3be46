package unnamed

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the download toasts above the player sheet and the bottom bars: each bottom inset that
 * [toasts] measures becomes the bottom padding of the toasts' host, for as long as the collecting
 * scope lives (the Int argument is ignored).
 */
class ToastsCollector(
    private val toasts: DownloadToastsController,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = toasts.binding.downloadToastsHost
        toasts.bottomInset.asFlow().collect { inset ->
            host.setPadding(host.paddingLeft, host.paddingTop, host.paddingRight, inset)
        }
    }
}
