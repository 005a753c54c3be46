/*
 * Closed, serializable set of route values for the two-factor flow; PhoneCall and ConfirmationHelp
 * carry a SessionType inside the serialized route.
 */
package ru.evtatia.sdk.two_fa

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.two_fa.domain.SessionType

@Serializable
internal sealed interface Route {

    @Serializable
    data object EntryPoint : Route

    /**
     * The session type travels as the route's argument.
     */
    @Serializable
    data class PhoneCall(val nextSessionType: SessionType) : Route


    @Serializable
    data object EmailConfirm : Route


    @Serializable
    data object SmsConfirm : Route


    @Serializable
    data class ConfirmationHelp(val sessionType: SessionType) : Route

}
