package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.spay.NoInternetFragment

/**
 * The offline screen's network callback (its merged lambda's kind 4): once a network is available,
 * the screen tries the failed step again, on the main thread while it is still shown.
 */
class FragmentNetworkCallback(private val fragment: NoInternetFragment, kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) fragment.viewModel.tryAgain()
        }
    }
}
