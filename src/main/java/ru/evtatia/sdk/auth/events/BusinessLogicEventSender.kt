package ru.evtatia.sdk.auth.events

/** Hands a business event to the host's subscribers (TaggedAdapter kind 22 over a BusinessLogicEventSubscriber). */
interface BusinessLogicEventSender {
    fun send(event: BusinessLogicEvent)
}
