package ru.evtatia.sdk.auth.finishing.success.presentation

/** Either failure of the finishing-success screen (acquiring the info, or the account); its text is [failure]. */
internal sealed interface ErrorState : ViewState {
    val failure: String
}
