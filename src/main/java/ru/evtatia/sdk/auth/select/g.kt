// The account selection action for a chosen account (StateMapper kind 11): the account, the process, when it expires.
package ru.evtatia.sdk.auth.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType

data class g(
    @JvmField val accountId: String,
    @JvmField val processId: String,
    @JvmField val expireAt: OffsetDateTime?,
    @JvmField val processType: ProcessType,
)
