package ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui

/** What the SBP confirmation sheet shows: loading or an error. */
sealed interface SbpUiState
