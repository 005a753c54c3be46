package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** Lifecycle-wide helpers that App calls at its start. */
object LifecycleExtensions {
    /** Applies the stored light/dark choice (an AppCompatDelegate night mode) to the whole app. */
    @JvmStatic
    fun applyTheme(nightMode: Int) {
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
