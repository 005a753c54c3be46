package unnamed

import android.os.SystemClock
import java.util.UUID

/**
 * The search session's id and when it was last used (elapsed realtime, ms). SearchViewModel renews
 * the id after 30 minutes without input; currentId starts a session when there is none.
 */
class SessionIdHolder(val generator: () -> String = { UUID.randomUUID().toString() }) {
    var id: String? = null
    var timestamp: Long? = null

    // SearchFragment's names for the same.
    var sessionId: String?
        get() = id
        set(value) { id = value }

    var lastActivityAt: Long?
        get() = timestamp
        set(value) { timestamp = value }

    fun newSessionId(): String = generator()

    fun currentId(): String = id ?: generator().also {
        id = it
        timestamp = SystemClock.elapsedRealtime()
    }
}
