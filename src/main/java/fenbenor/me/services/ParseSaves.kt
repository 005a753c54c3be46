package fenbenor.me.services

import com.parse.ParseObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the object off the main thread, as the account session's steps wait for it. */
suspend fun ParseObject.saveSuspend() {
    withContext(Dispatchers.IO) { save() }
}
