package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui

/** What the e-mail screen shows before its store's first state: the progress of a starting session. */
object InitialUiState {
    @JvmField
    val VALUE: EmailConfirmUiState = EmailConfirmInitState
}
