package ru.evtatia.sdk.auth.events

/** One of the host's listeners of the sign-in's business events. */
fun interface BusinessLogicEventListener {
    fun onNewEvent(event: BusinessLogicEvent)
}
