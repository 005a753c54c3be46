// Stand-in for the libraries' shrunk internal classes that DispatchRunnable's merged lambdas cast to (a futures chain, sparse-array and posted-update callbacks, media3's player and analytics internals, an activity-result host): only the called members, each doing nothing; nothing in the app makes them.
package unnamed

import android.util.LongSparseArray
import com.google.common.util.concurrent.ListenableFuture

/** Kinds 5 and 6: a chain of future transforms; it has no steps here. */
class FutureChain {
    fun setInputFuture(future: ListenableFuture<Any?>) {}

    fun runStep(step: ChainStep) {}
}

/** A step of the chain. */
class ChainStep

/** Kind 7: the target of a sparse-array result. */
class SparseArrayTarget

/** Kind 7: hands a sparse-array result to its target; no target listens here. */
object SparseArrayCallbacks {
    @JvmStatic
    fun onSparseArrayResult(target: SparseArrayTarget, result: LongSparseArray<*>) {}
}

/** Kind 8: a list of updates posted to the main thread. */
class PostedUpdates {
    companion object {
        @JvmStatic
        fun apply(updates: PostedUpdates, update: PostedUpdate) {}
    }
}

/** One posted update. */
class PostedUpdate

/** Kind 16: a renderer's event dispatcher and the player component it reports to. */
class RendererEventDispatcher(@JvmField val listener: PlayerHolder)

/** A decoder's counters. */
class DecoderStats

/** The player component that holds the player. */
class PlayerHolder(@JvmField val player: PlayerInternals)

/** The player's internals that the merged lambdas call: it has no renderers here, so nothing is sent. */
class PlayerInternals {
    @JvmField
    val analyticsCollector = PlayerAnalyticsCollector()

    @JvmField
    val listeners = PlayerListeners()

    fun checkThread() {}

    fun sendRendererMessage(trackType: Int, messageType: Int, payload: Any?) {}
}

/** The player's listeners: no listener is registered, so no event is sent. */
class PlayerListeners {
    fun sendEvent(eventFlag: Int, event: Any?) {}
}

/** An event sent to the player's listeners. */
class PlayerEventAction(@JvmField val value: Int, @JvmField val kind: Int)

/** The player's analytics collector: no analytics listener here, so events go nowhere. */
class PlayerAnalyticsCollector {
    @JvmField
    val periodTracker = PeriodTracker()

    fun eventTimeFor(period: MediaPeriodKey?): Any? = null

    fun sendEvent(eventTime: Any?, eventFlag: Int, event: AnalyticsEventCallback) {}
}

/** The media periods the collector tracks: none is current. */
class PeriodTracker {
    @JvmField
    var currentPeriod: MediaPeriodKey? = null
}

/** A media period's id. */
class MediaPeriodKey

/** An analytics event of the given kind. */
class AnalyticsEventCallback(@JvmField val kind: Int)

/** Kind 17: the last value a player setting had, and the component that applies a change. */
class DeletionTrace(@JvmField val listener: Any?) {
    @JvmField
    var lastValue: Any? = null

    /** As the transport: sends an event; nothing is sent here. */
    fun submit(payload: Any?, callback: Any?) {}
}

/** Kind 18: a host of activity results; no result is delivered here. */
class ResultHost {
    object Callbacks {
        @JvmStatic
        fun deliver(host: ResultHost, result: HostResult) {}
    }
}

/** A result for the host. */
class HostResult
