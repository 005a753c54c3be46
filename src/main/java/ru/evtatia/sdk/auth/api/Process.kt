package ru.evtatia.sdk.auth.api

/**
 * One step of a server-side sign-in or account process (login, enrollment, password recovery,
 * changing the email, phone or password): the routers turn each step into the screen that handles it.
 */
interface Process {
    val id: String
    val addToBackStack: Boolean
}
