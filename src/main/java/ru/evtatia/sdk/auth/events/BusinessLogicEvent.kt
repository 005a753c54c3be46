package ru.evtatia.sdk.auth.events

/** An event of the sign-in's business logic for the host (a finished password change, ...). */
interface BusinessLogicEvent
