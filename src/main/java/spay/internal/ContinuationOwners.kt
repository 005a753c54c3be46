package spay.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// The SDK's suspending steps as their compiled continuations call them; each owner's body is not in the tree.

/** A collector that maps each value before it hands it on (CollectorWrapper makes one per kind); ChainContinuation resumes its emit. */
interface MappingCollector : FlowCollector<Any?>

/** A state processor whose load and process steps resume through LoadContinuation and ProcessContinuation. */
interface StateProcessor {
    suspend fun load(value: Any?): Any?
    suspend fun process(value: Any?): Any?
}

/** A step runner whose runStep and handle resume through StepContinuation and HandlerContinuation. */
interface StepContinuationOwner {
    suspend fun runStep(value: Any?): Any?
    suspend fun handle(value: Any?): Any?
}

/** The payment's start and its load, resumed through OuterContinuation and InnerContinuation. */
interface PaymentInitializer {
    suspend fun start(value: Any?): Any?
    suspend fun load(value: Any?): Any?
}

/** Saves the session; SaveContinuation resumes its save. */
interface SessionSaver {
    suspend fun save(): Any?
}

/** Subscribes to the SDK's updates; SubscribeContinuation resumes its subscribe. */
interface Subscriber {
    suspend fun subscribe(): Any?
}

/** Sends an event on; EmitContinuation resumes its send. */
interface EventSink {
    suspend fun send(event: Any?): Any?
}

/** Goes through a map's entries one by one; MapIteratorContinuation keeps the key, the map and the iterator. */
interface MapProcessor {
    suspend fun processEntries(entries: Any?): Any?
}

/** Reads a stored value (a read that fails becomes DataStore's CorruptionException); ReadFromContinuation resumes it. */
interface FlowOwner {
    suspend fun readFrom(input: Any?): Any?
}

/** The session a card list request is made in (ListOfCardsContinuation keeps it); its members are not in the tree. */
interface SessionData

/** Loads the card list; ListOfCardsContinuation resumes its loadCards, which the compiled code calls with the source first. */
interface CardsRemoteSource {
    fun loadCards(first: Any?, second: Any?, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun loadCards(source: CardsRemoteSource, first: Any?, second: Any?, continuation: Continuation<*>): Any? =
            source.loadCards(first, second, continuation)
    }
}
