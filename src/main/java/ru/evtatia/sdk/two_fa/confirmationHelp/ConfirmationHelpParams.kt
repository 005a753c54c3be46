package ru.evtatia.sdk.two_fa.confirmationHelp

import ru.evtatia.sdk.two_fa.domain.SessionType

/** The help screen's state: which confirmation it explains and whether its action shows. */
data class ConfirmationHelpParams(
    @JvmField val sessionType: SessionType,
    @JvmField val actionVisible: Boolean
)
