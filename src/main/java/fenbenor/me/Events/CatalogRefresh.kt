package fenbenor.me.Events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AppLogger

private val refreshScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Reloads the catalog's sections in the background (a push said new content is there); a failure is only logged. */
fun unnamed.Catalog.refresh() {
    refreshScope.launch {
        try {
            loadSections()
        } catch (e: Exception) {
            AppLogger.warn("Catalog", "refresh failed", e)
        }
    }
}
