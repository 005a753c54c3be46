package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Coordinates the toasts that the main screen shows for story downloads (MainActivity's
 * DownloadToastsController shows them). It does nothing until App starts it; from then on its
 * toasts are [enabled].
 */
class DownloadToastManager {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CrashHandler.handler)
    val lock = Any()

    private val _enabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> get() = _enabled

    private val _toasts = MutableStateFlow<List<DownloadToastData>>(emptyList())
    /** The toasts to show, one a story download. */
    val toasts: StateFlow<List<DownloadToastData>> get() = _toasts

    private val _visible = MutableStateFlow(false)

    /** Opens a story by its text id; StartupCollector sets it while the main screen lives. */
    var onOpenStory: (String) -> Unit = {}

    fun start() {
        _enabled.value = true
    }

    /** Whether the activity shows the toasts (DownloadToastsController tells it). */
    fun setVisible(visible: Boolean) {
        _visible.value = visible
    }

    /** Only a finished download's toast opens its story; taps on any other toast do nothing. */
    fun onToastClicked(toast: DownloadToastData) {
        if (toast.status == DownloadStatus.Succeeded) onOpenStory(toast.storyId)
    }

    /** A failed download's toast is dropped and its story opened, where the download starts again. */
    fun retry(toast: DownloadToastData) {
        _toasts.value = _toasts.value - toast
        onOpenStory(toast.storyId)
    }
}
