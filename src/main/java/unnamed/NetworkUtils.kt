package unnamed

import android.content.Context

/** The names the screens use for NetworkChecker's check that the active network reaches the internet. */
object NetworkUtils {
    @JvmStatic
    fun isOnline(context: Context): Boolean = NetworkChecker.isConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkChecker.isConnected(context)

    @JvmStatic
    fun isConnected(context: Context): Boolean = NetworkChecker.isConnected(context)
}
