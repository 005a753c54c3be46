// Stand-ins for library internals (their classes are not in the tree) whose small tasks the shrinker merged into SwitchedRunnable's kinds 5, 10, 11, 13-18, 20, 25, 26 and its last kind; nothing builds them, and each does nothing.
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Kind 5: an HTTP/2 client transport's start task (gRPC OkHttp's transport internals): no stream is ever pending. */
class StreamTransport {
    @JvmField
    val executor: Executor = Executor { it.run() }

    @JvmField
    val startTask: Runnable = Runnable { }

    @JvmField
    val lock = Any()

    @JvmField
    var streamLimit = 0

    fun processPending() {
    }
}

/** Kind 10: a worker's deferred run; its condition is never met. */
class DeferredWorker {
    @JvmField
    var pendingRun: Any? = null

    @JvmField
    val condition = DeferredCondition()

    fun runNow() {
    }
}

class DeferredCondition {
    fun isMet(): Boolean = false
}

/** Kind 11: a queued task's holder and its body. */
class QueuedTask(@JvmField val task: Any?)

class QueuedTaskBody {
    fun execute() {
    }
}

/** Kind 13: an item handed back to its owner. */
class QueuedItem(@JvmField val owner: QueuedItemOwner)

class QueuedItemOwner {
    fun process(item: QueuedItem) {
    }
}

/** Kinds 14 and 15: a session controller going idle and handling an item. */
class SessionController {
    @JvmField
    var released = true

    @JvmField
    val callback = IdleCallback()

    fun handle(item: Any?) {
    }
}

class IdleCallback {
    fun onIdle() {
    }
}

class ControllerItemTask(@JvmField val holder: ControllerHolder, @JvmField val item: Any?)

class ControllerHolder(@JvmField val controller: Any?)

/** Kind 16: something that refreshes itself. */
interface Refreshable {
    fun refresh()
}

/** Kinds 17 and 18: results completed with no value. */
class CompletableOutcome {
    fun complete(value: Any?) {
    }
}

class PendingOutcome {
    fun complete(value: Any?) {
    }
}

/** Kind 20: an async task's call tracker. */
class AsyncTaskWrapper {
    @JvmField
    val tracker = CallTracker()
}

class CallTracker {
    fun recordCall(name: String) {
    }
}

/** Kind 25: a scheduled check of a session; the session is closed. */
class ScheduledCheck {
    @JvmField
    val session = CheckSession()
}

class CheckSession {
    @JvmField
    val closed = AtomicBoolean(true)

    fun update(force: Boolean) {
    }
}

/** Kind 26: a component that selects an index. */
class IndexedComponent {
    fun select(index: Int) {
    }
}

/** The last kind: a holder's listener told of an event. */
class EventListenerHolder {
    @JvmField
    val listener = HolderListener()
}

class HolderListener {
    fun onEvent() {
    }
}
