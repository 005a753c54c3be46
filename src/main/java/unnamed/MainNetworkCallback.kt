package unnamed

import android.net.ConnectivityManager
import android.net.Network
import fenbenor.me.MainActivity
import fenbenor.me.core.NetworkError

/**
 * Watches the default network while the main activity is started: when a network comes back after
 * the start failed for the lack of one, the start runs again.
 */
class MainNetworkCallback(private val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Called on the connectivity thread; the start state belongs to the main thread.
        activity.runOnUiThread {
            val state = activity.viewModel.startupState
            if (state.value is NetworkError && !activity.isFinishing) {
                state.value = null
                activity.continueLaunch()
            }
        }
    }
}
