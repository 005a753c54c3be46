package unnamed

import kotlinx.coroutines.withContext

// GuestCredentialStore's reads and writes as Kotlin callers suspend on them: off the main thread.

suspend fun GuestCredentialStore.readSuspend(): GuestIdentity? = withContext(IoDispatcher.io) { read() }

suspend fun GuestCredentialStore.saveAsync(identity: GuestIdentity) {
    withContext(IoDispatcher.io) { write(identity) }
}
