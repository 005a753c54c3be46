/*
 * Ties a session to the lazily supplied sender and entry store. Submissions go through the sender,
 * and keys are recorded in the store only on success. Constructing a coordinator resolves the
 * context and store lazies immediately, because the Session built in the field initializers needs
 * their values. The sender is resolved only at the first submit.
 */
package ru.fp.sdk.corext

import common.SessionParams
import java.util.LinkedList
import spay.internal.ActionFlow
import unnamed.LazyDelegate
import unnamed.Dispatcher
import unnamed.SynchronizedLazy

class SessionCoordinator(
    coreFacade: CoreFacade,
    sessionParams: SessionParams,
    contextLazy: SynchronizedLazy<RequestContext>,
    senderLazy: SynchronizedLazy<RequestSender>,
    storeLazy: SynchronizedLazy<EntryStore>,
    @JvmField val eventSink: EventSink,
    @JvmField val dispatcher: Dispatcher
) {
    @JvmField
    val sender: Lazy<RequestSender> = senderLazy

    @JvmField
    val store: Lazy<EntryStore> = storeLazy

    /**
     * Initializers run in declaration order, so sender and store are already assigned when this
     * Session and the ActionFlow given this coordinator are built.
     */
    @JvmField
    val session: Session = Session(
        contextLazy.value,
        sessionParams,
        coreFacade,
        eventSink,
        storeLazy.value,
        ActionFlow(this, null, 23)
    )

    companion object {

        /** Sends the request payload and, on success, appends its keys to the store. */
        @JvmStatic
        suspend fun submit(coordinator: SessionCoordinator, request: SessionRequest): SendResult {
            val result = coordinator.sender.value.send(request.payload)
            if (result.success) {
                // Nothing is stored when the send fails, and the result is returned unchanged in
                // either case.
                for (key in request.keys) {
                    val entries = coordinator.store.value.entries
                    // Compare-and-set loop that retries whenever another writer replaced the
                    // entries between the read and the write, so concurrent appends are not lost.
                    do {
                        val current = entries.value
                    } while (!entries.compareAndSet(current, current + key))
                }
            }
            return result
        }

        /** Appends the item and keeps only the 20 most recent entries. */
        @JvmStatic
        fun appendBounded(coordinator: SessionCoordinator, list: LinkedList<Any?>, item: Any?) {
            list.add(item)
            // Example: a list holding 20 items grows to 21 on add, then one removeFirst drops the
            // oldest item, leaving 20.
            while (list.size > 20) {
                list.removeFirst()
            }
        }
    }
}
