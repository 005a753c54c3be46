package app.spay

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The logger screen's model: logText is the SDK's log file (SDK_logs under the first external
 * files directory, where the export reads it too), read once off the main thread; null while it
 * loads or when it can't be read. The file's own name is not in the tree (the reader and the
 * export both use ""), so the name stays as they have it.
 */
class LoggerViewModel(application: Application) : AndroidViewModel(application) {

    private val text = MutableStateFlow<String?>(null)

    val logText: StateFlow<String?> get() = text

    init {
        viewModelScope.launch(Dispatchers.IO) {
            text.value = try {
                val baseDir = ContextCompat.getExternalFilesDirs(getApplication(), null).firstOrNull()
                val logsDir = File(baseDir, "SDK_logs")
                if (!logsDir.exists()) {
                    logsDir.mkdir()
                }
                File(logsDir, "").readText(Charsets.UTF_8)
            } catch (e: Exception) {
                SdkLogger.log("PARSING LOG FILE ERROR", e, 3, null, 8)
                null
            }
        }
    }
}
