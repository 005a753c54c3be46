package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui

/** The help screen as shown: its title and text for the session type, and whether its action shows. */
data class ConfirmationHelpUiModel(
    val title: String,
    val description: String,
    val actionVisible: Boolean
)
