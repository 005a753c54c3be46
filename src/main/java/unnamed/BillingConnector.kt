/*
 * Guards a BillingClient and a connection counter under one lock, and turns callback-style billing
 * calls into suspending calls. executeWithConnection registers a failure callback in
 * pendingCallbacks for the caller's connectionId, runs the call, and awaits the result. The call
 * fails with GoogleBillingException if that callback fires first or if the connection id changed
 * by the time the result arrives.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CompletableDeferred
import fenbenor.me.services.GoogleBillingException

class BillingConnector {
    val lock = Any()
    val pendingCallbacks = mutableListOf<() -> Unit>()

    var billingClient: BillingClient? = null

    @JvmField
    var connectionId = 0

    fun getConnectionId(): Int {
        synchronized(lock) {
            return connectionId
        }
    }

    fun getReadyClient(): BillingClient? {
        synchronized(lock) {
            // Returns null both when no client is set and when the client exists but is not ready.
            return billingClient?.takeIf { it.isReady }
        }
    }

    suspend fun <T> executeWithConnection(
        connectionId: Int,
        operation: String,
        call: ((T) -> Unit) -> Unit,
    ): T {
        val pendingCall = CompletableDeferred<T>()
        // Invoked when the billing connection goes away before the call completes.
        val callbackEntry: () -> Unit = {
            pendingCall.completeExceptionally(GoogleBillingException("billing connection closed during $operation"))
        }
        var callbackRegistered = false

        // Registers only while the caller's id is current; a stale id skips registration, so the
        // call fails immediately below.
        synchronized(lock) {
            if (this.connectionId == connectionId) {
                pendingCallbacks.add(callbackEntry)
                callbackRegistered = true
            }
        }

        val unregister: () -> Unit
        if (!callbackRegistered) {
            callbackEntry.invoke()
            unregister = {}
        } else {
            unregister = { synchronized(lock) { pendingCallbacks.remove(callbackEntry) } }
        }

        try {
            // Skips the billing call entirely when the deferred already failed, so await rethrows
            // the closed-connection error.
            if (!pendingCall.isCompleted) {
                call { result -> pendingCall.complete(result) }
            }

            val callbackResult = pendingCall.await()
            // A result that arrives after the connection changed is turned into an error instead
            // of being returned.
            if (connectionId != getConnectionId()) {
                throw GoogleBillingException("billing connection closed during $operation")
            }

            return callbackResult
        } finally {
            unregister()
            pendingCall.cancel()
        }
    }
}
