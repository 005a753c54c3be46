// Stand-in for the sign-in SDK's shrunk session-ticket request (its code is not in the tree): the request fails, there is no server.
package ru.evtatia.sdk.auth.api.sessionTicket

import java.io.IOException
import kotlin.coroutines.Continuation

/** The ticket API. */
open class SessionTicketApi {
    fun a(key: String, continuation: Continuation<*>): Any? = throw IOException("no account server")
}

/** The ticket request: its API ([a_4]) and the key it asks with ([b]). */
open class d(@JvmField val a_4: SessionTicketApi, @JvmField val b: Function0<Any?>)
