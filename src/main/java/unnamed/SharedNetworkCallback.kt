package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The one network callback that the network-constraint trackers share (ActionTask's and MultiTask's
 * unregister cases): the trackers waiting on it, the network and capabilities it last saw, and
 * whether it is registered. The last tracker to leave unregisters it and clears what it saw.
 */
object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    @JvmField
    val lock = Any()

    @JvmField
    val requests = ArrayList<Any?>()

    @JvmField
    var registered = false

    @JvmField
    var lastNetwork: Network? = null

    @JvmField
    var lastCapabilities: NetworkCapabilities? = null

    /** The callback registered with ConnectivityManager: this object. */
    val callback: ConnectivityManager.NetworkCallback get() = this

    /** MultiTask's names for the last network and capabilities. */
    var cachedNetwork: Network?
        get() = lastNetwork
        set(value) {
            lastNetwork = value
        }

    var cachedState: NetworkCapabilities?
        get() = lastCapabilities
        set(value) {
            lastCapabilities = value
        }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        synchronized(lock) {
            lastNetwork = network
            lastCapabilities = networkCapabilities
        }
    }

    override fun onLost(network: Network) {
        synchronized(lock) {
            if (lastNetwork == network) {
                lastNetwork = null
                lastCapabilities = null
            }
        }
    }
}

/** WorkManager's log tag of the network-request constraint controller ("WM-" and its first 20 letters). */
object NetworkConstraintTags {
    const val TAG = "WM-NetworkRequestConstr"
}

typealias NetworkConstraintLogging = NetworkConstraintTags
