package ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui

/** The SBP confirmation sheet's error: its title, text and the action of its button. */
class SbpErrorState(val title: String, val text: String, val action: () -> Unit) : SbpUiState
