// Stand-in for the library internals that LambdaDispatcher's cases 12 and 23 cast to (paging's cached page events, whose event types are internal; an event channel): only the members called; nothing implements them, so those cases never run.
package unnamed

import androidx.paging.LoadType

/** Case 12: what holds a pager whose cached events are read. */
interface PagingHost {
    val pager: Pager

    interface Pager {
        val state: Any?
    }
}

/** Case 12: the cached page events. */
interface EventList {
    fun items(): List<Any?>
}

/**
 * LambdaDispatcher's names that the tree gives other things (paging's PagingState, the collector's
 * LoadEvent, Firebase's and RxJava's EventSource, the SPay SDK's ScopedTask); LambdaDispatcher
 * imports these.
 */
object LambdaDispatcherFaces {
    /** Case 12: the pager's state, holding its cached events. */
    interface PagingState {
        val events: Any?
    }

    /** Case 12: a page event and the load it comes from. */
    interface LoadEvent {
        val kind: LoadType
    }

    /** Case 23: what holds an events channel that a tick is offered to. */
    interface EventSource {
        val events: Events

        interface Events {
            fun offer(value: Any?): Boolean
        }
    }
}
