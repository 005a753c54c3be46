// Stands in for Firebase Sessions' internals (its session repository, store and publisher) that SuspendBlock2's case 2 calls: no session is stored, started or published.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A session's id and start details. */
class SessionDetails(val sessionId: String)

/** The stored session data: its details, when the app went to the background, and the processes' data. */
class SessionData(val sessionDetails: SessionDetails?, val backgroundTime: Any?, val processDataMap: Any?) {
    companion object {
        /** copy in its compiled default-arguments form. */
        @JvmStatic
        fun copy(data: SessionData, details: SessionDetails?, second: Any?, third: Any?, mask: Int): SessionData =
            SessionData(
                if ((mask and 1) != 0) data.sessionDetails else details,
                if ((mask and 2) != 0) data.backgroundTime else second,
                if ((mask and 4) != 0) data.processDataMap else third,
            )
    }
}

/** The session store: an update changes nothing. */
class SessionDataStore {
    fun updateData(transform: Any?, continuation: Continuation<*>): Any? = Unit
}

/** Makes new sessions from the previous one's details. */
class SessionGenerator {
    fun generateNewSession(previous: SessionDetails?): SessionDetails = SessionDetails("")
}

/** Publishes sessions in the background; nothing is published. */
class SessionPublisher {
    val backgroundContext: CoroutineContext = EmptyCoroutineContext
}

/** Where a session update came from. */
enum class SessionUpdateSource { FALLBACK }

/** The session repository: no new session is ever started. */
class SessionRepository {
    val dataStore = SessionDataStore()
    val sessionGenerator = SessionGenerator()
    val publisher = SessionPublisher()
    var localSessionData: SessionData? = null

    fun shouldStartNewSession(data: SessionData): Boolean = false

    fun notifySubscribers(sessionId: String, source: SessionUpdateSource, continuation: Continuation<*>): Any? = Unit

    /** CoroutineStepTask's body 9: nothing to refresh. */
    fun refresh(continuation: Continuation<*>): Any? = Unit
}

/** The store update the repository runs when the app comes to the foreground; it changes nothing. */
class SessionUpdateBlock(val repository: SessionRepository, completion: Continuation<*>?, val kind: Int)

/** Publishes a new session; nothing is published. */
class PublishSessionBlock(val publisher: SessionPublisher, val details: SessionDetails, completion: Continuation<*>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
