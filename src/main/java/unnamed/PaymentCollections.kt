package unnamed

/*
 * The payment collections that StatusDialogAction's mode 0 loads: the source finds the event of its holder's kind,
 * and the holder's collector's repository lists that event's payments for a query, all of them or the recent ones.
 */

/** A kind of payment event, by which the source finds the event. */
interface PaymentKind

/** What a collection of payments is asked for. */
interface PaymentQuery

/** Lists the payments of an event. */
interface PaymentRepository {
    fun collectAll(event: PaymentEvent, query: PaymentQuery): Iterable<*>

    fun collectRecent(event: PaymentEvent, query: PaymentQuery): Iterable<*>
}

class PaymentCollector(@JvmField val repository: PaymentRepository)

class PaymentHolderRef(@JvmField val kind: PaymentKind, @JvmField val collector: PaymentCollector)

/** The events by kind, and the holder whose kind and collector a load uses. */
class PaymentSource(@JvmField val holderRef: PaymentHolderRef, private val events: Map<PaymentKind, PaymentEvent>) {
    fun findEvent(kind: PaymentKind): PaymentEvent? = events[kind]
}
