/*
 * Runs as a suspend block with two modes for a NoInternetFragment's network callback. Mode 0
 * unregisters the callback the fragment currently holds, if any. Any other mode creates a new
 * callback, stores it on the fragment, and asks ConnectivityManager for a network through it.
 */
package app.spay

import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import unnamed.FragmentNetworkCallback

internal class NetworkCallbackRegistrar(private val mode: Int, private val fragment: NoInternetFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            val holder = fragment.networkCallback
            // Unregisters only when a callback is stored. The field is not cleared afterwards, so
            // it still refers to the old callback.
            if (holder != null) {
                ContextCompat.getSystemService(
                        fragment.requireContext(),
                        ConnectivityManager::class.java,
                    )!!
                    .unregisterNetworkCallback(holder)
            }
        } else {
            // Stored before the request is made, so a later mode-0 run can unregister this same
            // instance.
            fragment.networkCallback = FragmentNetworkCallback(fragment, 4)
            val builder = NetworkRequest.Builder()
                .addCapability(12)
            // Transport types added to one request are alternatives: a network on any one of them
            // can satisfy it.
            val builder2 = builder.addTransportType(1)
            val builder3 = builder2.addTransportType(0)
            val builtNetworkRequest = builder3.addTransportType(2).build()
            ContextCompat.getSystemService(
                    fragment.requireContext(),
                    ConnectivityManager::class.java,
                )!!
                .requestNetwork(builtNetworkRequest, fragment.networkCallback!!)
        }
    }
}
