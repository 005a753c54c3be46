package unnamed

/** Takes each collected event (MultiCallback as an EventAcceptor hands its events to one). */
fun interface CollectedEventSink {
    fun collect(event: CollectedEvent)
}
