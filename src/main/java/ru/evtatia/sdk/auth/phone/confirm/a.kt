// The phone confirmation action for a typed code (StateMapper kind 7): the code, the length the route expects and the
// process it confirms.
package ru.evtatia.sdk.auth.phone.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType

data class a(
    @JvmField val code: String,
    @JvmField val secretLength: Int,
    @JvmField val processType: ProcessType,
    @JvmField val processId: String,
    @JvmField val expireAt: OffsetDateTime,
)
