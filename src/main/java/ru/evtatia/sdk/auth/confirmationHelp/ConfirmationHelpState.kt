package ru.evtatia.sdk.auth.confirmationHelp

/** The sign-in's confirmation help screen's one state (ResultMapper's start for it). */
object ConfirmationHelpState : ConfirmationHelp.State {
    @JvmField
    val instance: ConfirmationHelpState = this
}
