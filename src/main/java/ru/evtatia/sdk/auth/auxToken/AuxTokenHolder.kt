package ru.evtatia.sdk.auth.auxToken

/** The aux token screen's first state (ResultMapper's start for it): nothing issued yet. */
object AuxTokenHolder : AuxTokenIssue.State {
    @JvmField
    val instance: AuxTokenHolder = this
}
