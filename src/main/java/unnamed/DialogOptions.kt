package unnamed

import androidx.compose.ui.window.DialogProperties

/**
 * A dialog's window options: whether it takes the platform's default width; the other options
 * keep their defaults (the second argument is the compiled call's defaults mask).
 */
class DialogOptions(usePlatformDefaultWidth: Boolean, @Suppress("UNUSED_PARAMETER") defaults: Int) {
    @JvmField
    val properties = DialogProperties(usePlatformDefaultWidth = usePlatformDefaultWidth)
}
