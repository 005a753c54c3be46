package ru.evtatia.sdk.auth.events

/** Where the host subscribes to the sign-in's business events; its subscription members are not in the tree. */
interface BusinessLogicEventSubscriber {
    /** The host's listeners, in the order they hear each event. */
    val subscribers: List<BusinessLogicEventListener>
}
