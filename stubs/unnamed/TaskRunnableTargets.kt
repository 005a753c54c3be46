// Stand-in for the shrunk library internals TaskRunnable's modes run on (a messaging service's intent handler, a log uploader, a video player's handler thread, Play Core's split storage): nothing builds them here.
package unnamed

import android.content.Intent
import android.os.Handler

/** Handles an intent that a service received. */
interface IntentHandler {
    fun handle(intent: Intent?)
}

/** A service part that hands its intents to [intentHandler]. */
abstract class ServiceHandler {
    @JvmField
    var intentHandler: IntentHandler? = null
}

/** Sends a payload with its metadata under a label. */
interface Uploader {
    fun upload(payload: Any?, metadata: Any?, label: String?)
}

/** The parts of one upload. */
open class UploadParams {
    @JvmField
    var payload: Any? = null

    @JvmField
    var metadata: Any? = null

    @JvmField
    var label: Any? = null
}

/** The parts of one chunk's upload. */
open class ChunkParams : UploadParams()

/** Holds the uploader that mode 1 uses. */
abstract class UploadHolder {
    @JvmField
    var uploader: Uploader? = null
}

/** Holds the uploader that mode 2 uses. */
abstract class ChunkUploader {
    @JvmField
    var uploader: Uploader? = null
}

/** A request to the player's handler thread. */
open class PlayerRequest

/** A player run on a handler thread: no thread is started here, so there is no handler. */
open class MediaPlayerHolder {
    companion object {
        @JvmStatic
        fun prepareHandler(holder: MediaPlayerHolder?) {
        }

        @JvmStatic
        fun getHandler(holder: MediaPlayerHolder?): Handler? = null
    }
}

/** The installed splits' storage: nothing is stored, so there is nothing to remove. */
open class SplitStorage {
    @Throws(Exception::class)
    fun remove(splits: java.util.HashSet<*>?) {
    }
}
