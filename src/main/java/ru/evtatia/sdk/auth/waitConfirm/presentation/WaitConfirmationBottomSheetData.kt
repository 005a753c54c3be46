package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

/**
 * Estimation seeds both the sheet's view model and its first shown state.
 */
data class WaitConfirmationBottomSheetData(
    val estimation: OffsetDateTime
) {
    /** The time that a failure carries (handleFailure hands it on as a Date); without one, now. */
    constructor(estimation: java.util.Date?) : this(
        OffsetDateTime.ofInstant(org.threeten.bp.DateTimeUtils.toInstant(estimation ?: java.util.Date()), org.threeten.bp.ZoneId.systemDefault())
    )
}
