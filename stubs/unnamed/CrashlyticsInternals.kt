// Stand-in for Firebase Crashlytics' user-metadata internals (the SDK is not served) that the app's merged lambdas
// reach (ActionRunnable kinds 15 and 16): the user id and custom keys are kept, and the metadata store writes no file.
package unnamed

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** Writes a session's user id and custom keys: no Crashlytics files here, so nothing is written. */
class MetadataStore {
    fun writeUserId(sessionId: String, userId: String?) {}

    fun writeKeyValues(sessionId: String, keyValues: Map<*, *>, isInternal: Boolean) {}
}

/** A session's user metadata: the user id waiting to be written (marked while pending) and the store. */
class Store(@JvmField val networkId: Any?, @JvmField val logStore: Any? = MetadataStore()) {
    @JvmField
    val logs = AtomicMarkableReference<String?>(null, false)
}

/** Custom keys. */
class KeyMap {
    @JvmField
    val data = HashMap<String, String>()
}

/** Writes the pending custom keys (internal or the app's) of a session's metadata. */
class PendingKeysWriter(@JvmField val store: Any?, @JvmField val isInternal: Boolean) {
    @JvmField
    val pendingWrite = AtomicReference<Any?>(null)

    @JvmField
    val pendingKeys = AtomicMarkableReference(KeyMap(), false)
}

/**
 * Firebase Messaging's request to a service bound within the app (ActionRunnable kind 21): its intent and the task
 * its waiters wait on. The SDK is not served; no message arrives.
 */
class PendingIntentRequest(@JvmField val intent: android.content.Intent) {
    @JvmField
    val taskCompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Void?>()
}
