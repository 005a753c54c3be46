package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

/**
 * Estimation seeds both the sheet's view model and its first shown state.
 */
data class WaitConfirmationBottomSheetData(
    val estimation: OffsetDateTime
)
