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

    fun start() {
        _enabled.value = true
    }
}
