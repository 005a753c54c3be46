package unnamed

import android.content.Context

/** ConnectionAvailableCheck's owner: NetworkChecker's check that the active network reaches the internet. */
object ConnectivityUtils {
    @JvmStatic
    fun isConnectionAvailable(context: Context): Boolean = NetworkChecker.isConnected(context)
}
