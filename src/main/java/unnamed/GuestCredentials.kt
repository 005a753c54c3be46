package unnamed

import kotlinx.coroutines.withContext

// GuestCredentialStore's reads and writes as Kotlin callers suspend on them: off the main thread.

suspend fun GuestCredentialStore.readSuspend(): GuestIdentity? = withContext(IoDispatcher.io) { read() }

suspend fun GuestCredentialStore.saveAsync(identity: GuestIdentity) {
    withContext(IoDispatcher.io) { write(identity) }
}

/** Makes new guest credentials and keeps them, so that the guest signed up with them can log in again. */
fun GuestCredentialStore.createCredentials(): GuestIdentity = GuestCredentialStore.createNewGuest().also { write(it) }

/** Removes the stored guest identity (its file and the file's backup), off the main thread. */
suspend fun GuestCredentialStore.clear() {
    withContext(IoDispatcher.io) { synchronized(lock) { file.delete() } }
}
