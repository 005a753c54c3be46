// The phone entry action for a typed number (StateMapper kind 9): the process, the number, when the process expires.
package ru.evtatia.sdk.auth.phone.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType

data class f(
    @JvmField val processId: String,
    @JvmField val phone: String,
    @JvmField val expireAt: OffsetDateTime?,
    @JvmField val processType: ProcessType,
)
