package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The developer settings' HTTP log menu (kind 26, the only kind made): the picked item names a logging level
 * (NONE, BASIC, HEADERS or BODY); its ordinal is stored under "logHttpLevel", which the app reads at its next
 * start, and the button shows it. An item that names no level is not handled.
 */
class MenuItemListener(@JvmField val fragment: DevSettingsFragment, @JvmField val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val level = HttpLoggingInterceptor.Level.values().firstOrNull { it.name == item.title?.toString() } ?: return false
        fragment.sharedData2.prefs.edit().putInt("logHttpLevel", level.ordinal).apply()
        fragment.showLogLevel(level.ordinal)
        return true
    }
}
